/*
 * Click listener holding one ExpandableTextView and calling its toggle on each click; it keeps no
 * state beyond that reference.
 */
package app.ui.expandable;

import android.view.View;

import com.vallavik.core.common.view.other.ExpandableTextView;

public final class ToggleClickListener implements View.OnClickListener {

    public final ExpandableTextView textView;

    public ToggleClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        this.textView.toggle();
    }
}
