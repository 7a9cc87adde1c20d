/*
 * Hides the DownloadAdapter's header while an expanded caption would take more than 70% of the
 * usable screen height, and shows it again on collapse. If headerLayout is null, nothing changes.
 */
package app.download.ui2;

import android.view.View;
import android.widget.TextView;

import com.vallavik.core.common.view.other.ExpandableTextView;

import java.util.Objects;

import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;

public final class ExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {
    public final DownloadAdapter parent;
    public final ExpandableTextView textView;

    public ExpandStateListener(DownloadAdapter parent, ExpandableTextView textView) {
        this.parent = parent;
        this.textView = textView;
    }

    @Override
    public final void onExpandStateChanged(TextView view, boolean isExpanded) {
        DownloadAdapter parent = this.parent;
        ExpandableTextView textView = this.textView;
        Objects.requireNonNull(parent);
        if (isExpanded) {
            // Example: screen 2000, action bar 150 and status bar 50 give 1800 usable pixels and a
            // limit of 1260. A caption 1300 pixels tall hides the header.
            int heightBelowActionBar = ResourceHelper.InstanceHolder.INSTANCE.getScreenHeight() - AppHelper.getActionBarHeight();
            int statusBarHeight = AppHelper.getStatusBarHeight();
            if (textView.getTextHeightWithMaxLines() > ((float) (heightBelowActionBar - statusBarHeight)) * 0.7f && parent.headerLayout != null) {
                parent.headerLayout.setVisibility(View.GONE);
            }
        } else if (parent.headerLayout != null) {
            parent.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
