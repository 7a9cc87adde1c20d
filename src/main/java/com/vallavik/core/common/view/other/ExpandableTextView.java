/*
 * Shows text that starts collapsed to a set number of lines, expands and collapses it with a
 * height animation, and can show a toggle button when the text overflows. onFinishInflate creates
 * the child TextView, optionally inside a ScrollView, and an ImageButton. setText stores the text,
 * wraps @mentions and #hashtags in MentionSpan objects and flags a new measurement. The next
 * onMeasure finds the full and collapsed heights, records whether the text overflows
 * collapsedMaxLines and resets to collapsed. toggle then animates between those heights through
 * ExpandAnimation, which rewrites the layout height on each frame.
 */
package com.vallavik.core.common.view.other;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.common.util.ResourceIds;
import app.ui.expandable.CollapseClickListener;
import app.ui.expandable.ExpandClickListener;
import app.ui.expandable.LinkTouchListener;
import app.ui.expandable.ReadMoreClickListener;
import app.ui.expandable.ToggleClickListener;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import repost.share.instagram.videodownloader.photodownloader.R;

public class ExpandableTextView extends RelativeLayout {

    /**
     * Because of the star, find() always succeeds. group(0) is empty when the first character is
     * not @, #, a word character or a dot.
     */
    public static final Pattern tagPattern = Pattern.compile("([@#\\w.]*)");
    /**
     * Last value given to setText. The view's visibility follows whether it is blank.
     */
    public String rawText;
    public TextView textView;
    public ImageButton toggleButton;
    /**
     * Computed in onMeasure together with textHeightWithMaxLines. These two are the heights toggle
     * animates between.
     */
    public int collapsedHeight;
    public int animationDuration;
    /**
     * The constructor overwrites this with the attribute value, which defaults to 8.
     */
    public int collapsedMaxLines = 4;
    /**
     * The text drops to this alpha when an animation starts and fades back to 1 by its end.
     */
    public float textAlpha;
    public int textColor;
    public int textSize;
    public int toggleColor;
    public int textStyle;
    public boolean showToggle;
    public boolean showInScrollView;
    //collapsed state by default
    public boolean collapsed = true;

    public OnExpandStateChangeListener expandStateListener;

    /**
     * setText sets it. The first onMeasure that runs while the view is visible clears it, so the
     * three-pass measurement runs once per setText.
     */
    public boolean needsMeasure;

    public int textHeightWithMaxLines;

    /**
     * True when the unrestricted measurement produced more lines than collapsedMaxLines. It gates
     * the toggle button.
     */
    public boolean overflows = false;

    /**
     * Mode 2 swaps which icon shows for each state. Any other value shows the "more" icon while
     * collapsed and "less" while expanded.
     */
    public int toggleMode;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Each missing attribute falls back to its default. For example, XML with no line count
     * collapses to 8 lines and animates for 300 ms.
     */
    public final void readAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.attrIds);
        collapsedMaxLines = a.getInt(6, 8);
        animationDuration = a.getInt(1, 300);
        textAlpha = a.getFloat(0, 0.7f);
        toggleMode = a.getInt(3, 1);
        textColor = a.getColor(8, getResources().getColor(R.color.color_default_text));
        toggleColor = a.getColor(2, getResources().getColor(R.color.color_black_light));
        textSize = a.getInt(9, 13);
        // Resource id of a text appearance style. onFinishInflate applies it before textColor and
        // textSize, so those two override the style.
        textStyle = a.getResourceId(7, R.style.TextBoldStyle);
        showToggle = a.getBoolean(4, false);
        showInScrollView = a.getBoolean(5, false);
        a.recycle();
        // by default the view is gone, and it's visible only when it has content
        setVisibility(GONE);
    }

    public final String extractTag(String content) {
        try {
            Matcher matcher = tagPattern.matcher(content);
            if (matcher.find()) {
                content = matcher.group(0);
                if (!AppHelper.isBlank(content)) {
                    // 防止出现 .书 结束
                    int pos = content.lastIndexOf('.');
                    // The dot is last only when its index plus one equals the length. With no dot,
                    // lastIndexOf returns -1, which would match only an empty string, and the
                    // blank check above already excludes that.
                    if (content.length() == pos + 1) {
                        content = content.substring(0, content.length() - 1);
                    }
                    // 如果出现 @.书 的情况
                    pos = content.indexOf('.');
                    // pos + 1 == 2 means the first dot sits at index 1, right after the @ or #.
                    // With no dot pos is -1 and the text is unchanged.
                    if (pos + 1 == 2) {
                        content = content.substring(0, pos) + content.substring(pos + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * The button shows only when showToggle is set and the last measurement found overflow;
     * otherwise it is hidden. Both callers run this after collapsed has its final value for that
     * step.
     */
    public final void updateToggleButton() {
        if (showToggle && overflows) {
            if (toggleButton != null) {
                toggleButton.setVisibility(VISIBLE);
                if (toggleMode != 2) {
                    final int icon = collapsed ? R.drawable.icon_vector_more_black : R.drawable.icon_vector_less_black;
                    toggleButton.setImageResource(icon);
                } else {
                    final int icon = collapsed ? R.drawable.icon_vector_less_black : R.drawable.icon_vector_more_black;
                    toggleButton.setImageResource(icon);
                }
                return;
            }
        }
        if (toggleButton != null) {
            toggleButton.setVisibility(GONE);
        }
    }

    /**
     * Replaces the click listeners set in onFinishInflate. setText calls it on every call once the
     * child views exist.
     */
    public void bindClickListeners() {
        if (textView != null) {
            textView.setOnClickListener(new CollapseClickListener(this));
        }
        if (toggleButton != null) {
            toggleButton.setOnClickListener(new ReadMoreClickListener(this));
        }
    }

    /**
     * collapsed flips only when the two measured heights differ. Text that fits within
     * collapsedMaxLines keeps its state, and the animation goes to the same height it would have
     * reached anyway.
     */
    public void toggle() {
        if (collapsedHeight != textHeightWithMaxLines) {
            collapsed = !collapsed;
        }
        final ExpandAnimation expandAnimation;
        // Collapsing animates from the current height down to the stored collapsedHeight.
        if (collapsed) {
            expandAnimation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            final int heightBeforeAnimation = getHeight();
            // The expand target adds the gap between the full text height and the TextView's
            // current height. Container 200, full text 400 and TextView 150 give 200 + 400 - 150 =
            // 450.
            final int heightAfterAnimation = getHeight()
                    + textHeightWithMaxLines
                    - textView.getHeight();
            expandAnimation = new ExpandAnimation(this, heightBeforeAnimation, heightAfterAnimation);
        }
        updateToggleButton();
        // Fill-after keeps the end state. The final height also persists because
        // applyTransformation writes it into the layout params.
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setAlpha(textAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();

                if (expandStateListener != null) {
                    // The listener receives the state after the flip: true when the view is now
                    // expanded.
                    expandStateListener.onExpandStateChanged(textView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Any running animation is cleared first, so a second tap starts again from the height
        // read above.
        clearAnimation();
        startAnimation(expandAnimation);
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    /**
     * Returns an empty string before onFinishInflate has created the TextView.
     */
    public CharSequence getText() {
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    public int getTextHeightWithMaxLines() {
        return textHeightWithMaxLines;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * The child views exist only after inflation. A setText call made earlier stores rawText but
     * neither shows it nor changes the view's visibility.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textView = new TextView(getContext());
        textView.setId(R.id.expand_title);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.START);
        textView.setTextAppearance(getContext(), textStyle);
        textView.setTextColor(textColor);
        textView.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // With showInScrollView, the ScrollView rather than the TextView gets the START_OF rule
        // relative to the toggle button.
        if (showInScrollView) {
            final ScrollView scrollView = new ScrollView(getContext());
            scrollView.setId(R.id.expand_title_sv);
            scrollView.setVerticalScrollBarEnabled(false);
            final LayoutParams svlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            svlp.addRule(RelativeLayout.START_OF, R.id.toggle_botton);
            final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            scrollView.addView(textView, lp);
            addView(scrollView, svlp);
        } else {
            final LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The rule names the toggle button's id before the button is added. RelativeLayout
            // resolves ids when it measures, so this order works.
            tlp.addRule(RelativeLayout.START_OF, R.id.toggle_botton);
            addView(textView, tlp);
        }
        toggleButton = new ImageButton(getContext());
        toggleButton.setId(R.id.toggle_botton);
        // Hidden until updateToggleButton finds overflow.
        toggleButton.setVisibility(View.GONE);
        toggleButton.setImageTintList(ColorStateList.valueOf(toggleColor));
        // Background resource 0 removes the button's background, so only the tinted icon shows.
        toggleButton.setBackgroundResource(0);
        final LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.ALIGN_PARENT_END);
        clp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(toggleButton, clp);
        toggleButton.setOnClickListener(new ToggleClickListener(this));
        textView.setOnClickListener(new ExpandClickListener(this));
    }

    /**
     * When no new measurement is pending, or the view is gone, it measures as a plain
     * RelativeLayout and keeps the stored heights.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        overflows = false;
        // measure with unlimited max line to know how much height is needed to show all content
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The line count is known only after the unlimited measure. Six lines against a limit of
        // 4, for example, marks overflow.
        if (textView.getLineCount() > collapsedMaxLines) {
            overflows = true;
        }
        updateToggleButton();
        // re-measure now that the toggle button visibility may have changed
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The top of the line one past the last equals the total laid-out text height. The measure
        // above created the layout that this reads.
        final int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        textHeightWithMaxLines = textHeight + textView.getCompoundPaddingTop() +
                textView.getCompoundPaddingBottom();

        // measure with collapsedMaxLines
        textView.setMaxLines(collapsedMaxLines);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds the TextView's padding and this container's padding to the measured height of the
        // line-limited TextView.
        collapsedHeight = textView.getMeasuredHeight()
                + textView.getPaddingTop() + textView.getPaddingBottom()
                + getPaddingTop() + getPaddingBottom();
        // Each full measurement resets the state to collapsed to match the maxLines just applied.
        // The TextView keeps collapsedMaxLines until the next such measurement.
        collapsed = true;
    }

    public void setOnExpandStateChangeListener(ExpandableTextView.OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    public OnUserOrTagClickListener userOrTagClickListener;

    public interface OnUserOrTagClickListener {
        void onTagClick(String tag, boolean isHashTag);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public void setOnUserOrTagClickListener(OnUserOrTagClickListener listener) {
        this.userOrTagClickListener = listener;
    }

    /**
     * Resets to collapsed and flags a new measurement. A blank string hides the whole view but
     * does not clear the text already in the TextView.
     */
    public void setText(final String text) {
        rawText = text;
        needsMeasure = true;
        collapsed = true;
        if (textView != null) {
            if (!AppHelper.isBlank(rawText)) {
                String linkedText = rawText;
                SpannableStringBuilder sb;
                try {
                    // put a space before each mention and tag so they split into separate words
                    linkedText = linkedText.replace("@", " @");
                    linkedText = linkedText.replace("#", " #");
                    sb = new SpannableStringBuilder(linkedText);
                    // Newlines become spaces only in the copy used for splitting, and sb keeps
                    // them. The swap is one character for one, so offsets in the split copy match
                    // sb.
                    linkedText = linkedText.replace("\n", " ");
                    String[] words = linkedText.split(" ");
                    // p is the start offset of the current word; each word advances it by its
                    // length plus the one space that split removed. " @ann hi" splits into "",
                    // "@ann" and "hi", so "@ann" gets the span from 1 to 5.
                    int p = 0;
                    for (String word : words) {
                        if (word.startsWith("@")) {
                            int b = word.indexOf("@") + p;
                            int e = b + word.length();
                            String tag = extractTag(word.toLowerCase());
                            sb.setSpan(new MentionSpan(this, tag, false), b, e, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        if (word.startsWith("#")) {
                            int b = word.indexOf("#") + p;
                            int e = b + word.length();
                            // Hashtag keys are lowercased and have brackets, punctuation and
                            // whitespace removed anywhere in the word, while @ words go through
                            // extractTag instead.
                            String tag = word.toLowerCase().replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><）（】.【`~!&=':;,/！￥…—’‘；：”“。，、？\\s\\u2063]", "");
                            sb.setSpan(new MentionSpan(this, tag, true), b, e, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        p += word.length() + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, linkedText is shown without spans. Depending on where the
                    // failure happened, its newlines may already be spaces.
                    sb = new SpannableStringBuilder(linkedText);
                }
                textView.setText(sb);
            }
            setVisibility(AppHelper.isBlank(rawText) ? GONE : VISIBLE);
            clearAnimation();
            // Requires layout params, so the view must already be in a parent. WRAP_CONTENT
            // replaces any fixed height left by an earlier animation.
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            bindClickListeners();
            requestLayout();
            textView.setOnTouchListener(new LinkTouchListener(this));
        }
    }

    /**
     * Animates the container between two heights on each frame. It holds the view weakly, so a
     * pending animation does not keep the view in memory.
     */
    public static class ExpandAnimation extends Animation {
        public final int startHeight;
        public final int endHeight;
        public WeakReference<ExpandableTextView> viewRef;

        public ExpandAnimation(ExpandableTextView view, int startHeight, int endHeight) {
            viewRef = new WeakReference<>(view);
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            ExpandableTextView textView = viewRef.get();
            if (textView == null) return;
            setDuration(textView.animationDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            ExpandableTextView textView = viewRef.get();
            if (textView == null) return;
            // Linear interpolation: start 200, end 450 and interpolatedTime 0.4 give 200 + 250 *
            // 0.4 = 300. The same value caps the inner TextView's max height.
            final int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            textView.textView.setMaxHeight(newHeight);
            // Alpha runs from textAlpha to 1; at 0.7 and time 0.5 it is 0.85. The step is skipped
            // when textAlpha is already 1.
            if (Float.compare(textView.textAlpha, 1f) != 0) {
                textView.textView.setAlpha(textView.textAlpha + interpolatedTime * (1f - textView.textAlpha));
            }
            textView.getLayoutParams().height = newHeight;
            textView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public static class MentionSpan extends ClickableSpan {

        public WeakReference<ExpandableTextView> viewRef;
        public String tag;
        public boolean isHashtag;

        public MentionSpan(ExpandableTextView textView, String tag, boolean isHashtag) {
            super();
            this.tag = tag;
            this.isHashtag = isHashtag;
            this.viewRef = new WeakReference<>(textView);
        }

        @Override
        public void onClick(View widget) {
            ExpandableTextView view = viewRef.get();
            if (view == null) return;
            if (view.userOrTagClickListener != null) {
                if (!AppHelper.isBlank(tag) && tag.length() > 1) {
                    String tagText = tag.substring(1);
                    view.userOrTagClickListener.onTagClick(tagText, isHashtag);
                }
            }
        }

        /**
         * Uses the paint's link color without an underline.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }
}
