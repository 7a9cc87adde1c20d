// Stand-in for q.rorbin:badgeview (AAR-only): QBadgeView, the part the app calls. The badge view
// is put over its target in a small container that takes the target's place in its parent, and
// draws the text (or a dot for "") in the gravity corner; null text draws nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    public String mBadgeText;
    public int mColorBackground = 0xFFE84E40;
    public int mColorBadgeText = Color.WHITE;
    public int mStrokeColor;
    public float mStrokeWidth;
    public int mBadgeGravity = Gravity.END | Gravity.TOP;
    public float mGravityOffsetX;
    public float mGravityOffsetY;
    public float mBadgePadding;
    public View mTargetView;
    public Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        mBadgePadding = dp(5);
        mGravityOffsetX = dp(1);
        mGravityOffsetY = dp(1);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            throw new IllegalStateException("targetView must have a parent");
        }
        mTargetView = targetView;
        if (parent instanceof BadgeContainer) {
            parent.addView(this);
        } else {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            BadgeContainer container = new BadgeContainer(getContext());
            parent.addView(container, index, params);
            container.addView(targetView);
            container.addView(this);
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return mTargetView;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public String getBadgeText() {
        return mBadgeText;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mColorBackground = color;
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        mStrokeColor = color;
        mStrokeWidth = isDpValue ? dp(width) : width;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored here: the badge just drops its text and vanishes at once,
        // while the library's hide(true) first plays its explosion animation and only then hides
        // the badge.
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = mBadgeText.isEmpty() ? mBadgePadding * 2 : textHeight + mBadgePadding;
        float width = mBadgeText.isEmpty() ? height
                : Math.max(height, mTextPaint.measureText(mBadgeText) + mBadgePadding * 2);
        int gravity = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = mGravityOffsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f;
                break;
            default:
                left = getWidth() - width - mGravityOffsetX;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height - mGravityOffsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = mGravityOffsetY;
        }
        RectF rect = new RectF(left, top, left + width, top + height);
        float radius = height / 2f;
        mBadgePaint.setStyle(Paint.Style.FILL);
        mBadgePaint.setColor(mColorBackground);
        canvas.drawRoundRect(rect, radius, radius, mBadgePaint);
        if (mStrokeWidth > 0) {
            mBadgePaint.setStyle(Paint.Style.STROKE);
            mBadgePaint.setStrokeWidth(mStrokeWidth);
            mBadgePaint.setColor(mStrokeColor);
            canvas.drawRoundRect(rect, radius, radius, mBadgePaint);
        }
        if (!mBadgeText.isEmpty()) {
            mTextPaint.setColor(mColorBadgeText);
            canvas.drawText(mBadgeText, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
        }
    }

    /** Holds the target and its badges, sized like the target. */
    public static class BadgeContainer extends ViewGroup {

        public BadgeContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View target = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof QBadgeView)) {
                    target = getChildAt(i);
                }
            }
            if (target == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            target.measure(widthMeasureSpec, heightMeasureSpec);
            int width = target.getMeasuredWidth();
            int height = target.getMeasuredHeight();
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof QBadgeView) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
