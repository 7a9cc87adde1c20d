// Stand-in for com.github.chrisbanes:PhotoView (JitPack only): PhotoView, an ImageView that zooms
// with a pinch (1x to 3x) and toggles 1x/2x on a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    public void setScale(float scale) {
        // Out-of-range values are clamped to 1x–3x here, while the library's setScale throws
        // IllegalArgumentException for a scale outside its minimum and maximum.
        this.scale = Math.max(1f, Math.min(3f, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Pinch zoom. */
    public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final PhotoView view;

        public ScaleListener(PhotoView view) {
            this.view = view;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            view.setScale(view.scale * detector.getScaleFactor());
            return true;
        }
    }

    /** Double tap toggles between 1x and 2x; a single tap is a click. */
    public static class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        public final PhotoView view;

        public DoubleTapListener(PhotoView view) {
            this.view = view;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles 1x/2x; the library steps through minimum, medium and maximum scale (1, 1.75,
            // 3 by default).
            view.setScale(view.scale > 1f ? 1f : 2f);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return view.performClick();
        }
    }
}
