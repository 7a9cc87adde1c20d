/*
 * Renders an HTML string as styled text and replaces its URL spans with LinkSpan objects that
 * carry the context, the link-preview flag and the open mode. setHtml parses with Html.fromHtml
 * and a DrawableImageGetter, lets AppHelper replace the image spans, sets the text and then calls
 * linkifyUrls. setTextContent runs the last two steps for text that is already built. The
 * constructor reads the text and both link options from XML attributes. onTouchEvent runs taps on
 * any ClickableSpan itself and passes other touches to the TextView.
 */
package com.vallavik.core.common.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.util.AppHelper;
import app.common.util.ResourceIds;
import app.text.DrawableImageGetter;
import app.text.LinkOpenMode;
import app.text.link.LinkSpan;

public class HtmlTextView extends AppCompatTextView {
    /**
     * Both options are copied into each LinkSpan when linkifyUrls runs. Changing them affects only
     * links created afterward, not text already shown.
     */
    public LinkOpenMode linkOpenType = LinkOpenMode.AUTO;
    public boolean allowLinkPreview = false;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Indexes into ResourceIds.layoutIds: 0 is the HTML text, 1 the open-mode ordinal, 2 the
        // preview flag.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.layoutIds);
        String text = a.getString(0);
        allowLinkPreview = a.getBoolean(2, false);
        // The stored int is used as an index into LinkOpenMode.values(), so the attribute's values
        // must follow the enum's declaration order. A missing attribute keeps the current mode.
        int typeIndex = a.getInt(1, linkOpenType.ordinal());
        // Recycled before setHtml because every needed value is already copied out. setHtml reads
        // linkOpenType and allowLinkPreview, so those must be assigned first.
        a.recycle();
        linkOpenType = LinkOpenMode.values()[typeIndex];
        // Blank or missing text leaves whatever text the superclass constructor set.
        if (!AppHelper.isBlank(text)) {
            setHtml(text);
        }
    }

    /**
     * Swaps each URLSpan for a LinkSpan over the same character range. Offsets are read from the
     * original Spanned, which works because the builder is a copy with identical positions. Text
     * that is not Spanned is left as it is and gets no movement method.
     */
    public void linkifyUrls() {
        try {
            CharSequence text = getText();
            if (text instanceof Spanned) {
                setMovementMethod(LinkMovementMethod.getInstance());
                Spanned spanned = (Spanned) text;
                URLSpan[] urlSpanArray = spanned.getSpans(0, text.length(), URLSpan.class);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
                for (URLSpan urlSpan : urlSpanArray) {
                    spannableBuilder.removeSpan(urlSpan);
                    LinkSpan linkSpan = new LinkSpan(urlSpan.getURL(), getContext(), allowLinkPreview, linkOpenType);
                    spannableBuilder.setSpan(linkSpan, spanned.getSpanStart(urlSpan),
                            spanned.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                setText(spannableBuilder);
            }
        } catch (Exception e) {
            // If anything throws before setText, the earlier text stays on screen.
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        Spanned buffer = (Spanned) text;
        int action = event.getAction();
        // Only down and up are checked against spans. Moves, cancels and other actions go straight
        // to the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point into layout coordinates: subtract the total padding,
            // including compound drawables, then add the scroll offset.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();
            x += getScrollX();
            y += getScrollY();
            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width range at the touched offset returns the spans covering that character.
            // Only the first one is used.
            ClickableSpan[] cspans = buffer.getSpans(off, off, ClickableSpan.class);
            if (cspans.length != 0) {
                ClickableSpan span = cspans[0];
                // DOWN on a span is consumed without a click so that its UP also arrives here. The
                // click fires only on UP.
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(this);
                }
                return true;
            }
        }
        // Exceptions from the superclass are printed, and the event is then reported as handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * If parsing throws or returns null, the raw HTML string is shown as plain text, tags and all,
     * and still passes through linkifyUrls.
     */
    public void setHtml(String text) {
        CharSequence spanText = text;
        try {
            Spanned spanned = Html.fromHtml(text, new DrawableImageGetter(), null);
            if (spanned != null) {
                spanText = AppHelper.replaceSpanDrawables(spanned);
            }
        } catch (Exception ignored) {
        }
        try {
            setText(spanText);
            linkifyUrls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLinkOpenType(LinkOpenMode linkOpenType) {
        this.linkOpenType = linkOpenType;
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    /**
     * For text that is already built, such as a Spanned from another source: sets it, then
     * converts its URLSpans, printing any failure in that step.
     */
    public void setTextContent(CharSequence text) {
        setText(text);
        try {
            linkifyUrls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
