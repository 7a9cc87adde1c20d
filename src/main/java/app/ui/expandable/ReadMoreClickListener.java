/*
 * On each click, calls toggle on the ExpandableTextView captured by the constructor, without
 * looking at the clicked view argument.
 */
package app.ui.expandable;

import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;

public final class ReadMoreClickListener implements View.OnClickListener {

    public final ExpandableTextView textView;

    public ReadMoreClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        this.textView.toggle();
    }
}
