/*
 * Click handler that calls toggle on the held ExpandableTextView for every click; the clicked view
 * argument is ignored.
 */
package app.ui.expandable;

import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;

public final class CollapseClickListener implements View.OnClickListener {

    public final ExpandableTextView textView;

    public CollapseClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        this.textView.toggle();
    }
}
