/*
 * Clicks a ClickableSpan in the inner TextView of the held ExpandableTextView when a touch is
 * released over it. The touch point is mapped to a character offset through the widget's Layout.
 * Other actions, non-Spanned text and touches that miss every span return false.
 */
package app.ui.expandable;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vallavik.core.common.view.other.ExpandableTextView;

public final class LinkTouchListener implements View.OnTouchListener {

    public final ExpandableTextView textView;

    public LinkTouchListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    // Forwards taps to the ClickableSpan under the touch point and consumes the event when one is hit.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TextView widget = this.textView.textView;
        CharSequence text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Padding is removed and scroll added to get layout coordinates; for example, x 50
                // with start padding 16 and no scroll gives 34.
                x -= widget.getTotalPaddingStart();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    ClickableSpan span = link[0];
                    // A press on a span is consumed without clicking so the release also comes
                    // here; only ACTION_UP fires onClick.
                    if (action == MotionEvent.ACTION_UP) {
                        span.onClick(widget);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
