// Stand-in for moe.codeest:enviews (jcenter only): ENDownloadView, the part the app calls.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: an idle ring before start, a turning arc while loading.
 */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_RESET = 3;

    public int mCurrentState = STATE_PRE;
    public float mFraction;
    public ValueAnimator mValueAnimator;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRect = new RectF();

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and stroke width are fixed here and the AttributeSet is not read, while the
        // library takes them from its XML attributes.
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
    }

    public void start() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mCurrentState = STATE_DOWNLOADING;
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(1000);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    public void reset() {
        release();
        mCurrentState = STATE_PRE;
        mFraction = 0f;
        invalidate();
    }

    public void release() {
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        mRect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        if (mCurrentState == STATE_DOWNLOADING) {
            canvas.drawArc(mRect, 360f * mFraction - 90f, 90f, false, mPaint);
        } else {
            canvas.drawOval(mRect, mPaint);
        }
    }
}
