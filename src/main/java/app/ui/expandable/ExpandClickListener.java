/*
 * Forwards each click to toggle on the ExpandableTextView given at construction; the view passed
 * to onClick plays no part.
 */
package app.ui.expandable;

import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;

public final class ExpandClickListener implements View.OnClickListener {

    public final ExpandableTextView textView;

    public ExpandClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        this.textView.toggle();
    }
}
