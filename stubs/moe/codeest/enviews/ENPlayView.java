// Stand-in for moe.codeest:enviews (jcenter only): ENPlayView, the part the app calls.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play/pause button: a triangle while paused, two bars while playing.
 */
public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;
    public static final int DEFAULT_DURATION = 1200;

    public int mCurrentState = STATE_PAUSE;
    public int mDuration = DEFAULT_DURATION;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mPath = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void play() {
        if (mCurrentState == STATE_PLAY) {
            return;
        }
        mCurrentState = STATE_PLAY;
        invalidate();
    }

    public void pause() {
        if (mCurrentState == STATE_PAUSE) {
            return;
        }
        mCurrentState = STATE_PAUSE;
        invalidate();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * The duration is stored but never read: play() and pause() redraw at once, while the library
     * animates the change over that duration.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), s = Math.min(w, h) / 2f, cx = w / 2f, cy = h / 2f;
        mPath.reset();
        if (mCurrentState == STATE_PLAY) {
            mPath.addRect(cx - s * 0.5f, cy - s * 0.6f, cx - s * 0.15f, cy + s * 0.6f, Path.Direction.CW);
            mPath.addRect(cx + s * 0.15f, cy - s * 0.6f, cx + s * 0.5f, cy + s * 0.6f, Path.Direction.CW);
        } else {
            mPath.moveTo(cx - s * 0.4f, cy - s * 0.6f);
            mPath.lineTo(cx + s * 0.6f, cy);
            mPath.lineTo(cx - s * 0.4f, cy + s * 0.6f);
            mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
    }
}
