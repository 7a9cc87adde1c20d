/*
 * Breaks a bitmap into a grid of square colored particles centered on an anchor point, then
 * animates a value from 0 to 1 over 500 ms so the badge view can draw them. Each frame invalidates
 * the badge. The animation cancels itself once the badge is collected or no longer shown, and when
 * it ends it calls the badge's k().
 */
package badge.explode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

import q.rorbin.badgeview.QBadgeView;

public class ExplodeAnimator extends ValueAnimator {

    /**
     * Weak so a running animation does not keep the view alive.
     */
    public WeakReference<QBadgeView> badgeRef;
    public Particle[][] particles;

    public ExplodeAnimator(Bitmap bitmap, PointF idleAnchor, QBadgeView badgeView) {
        this.badgeRef = new WeakReference<>(badgeView);
        setFloatValues(0, 1f);
        setDuration(500);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The cell side is a sixth of the shorter edge: a 60x30 bitmap gives 5, so the grid has 6
        // rows by 12 columns.
        float partSize = Math.min(w, h) / 6f;

        // Shifts the grid so the bitmap's center sits on the anchor.
        float offsetX = idleAnchor.x - bitmap.getWidth() / 2f;
        float offsetY = idleAnchor.y - bitmap.getHeight() / 2f;

        particles = new Particle[(int) (h / partSize)][(int) (w / partSize)];

        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {

                Particle p = new Particle();
                float x = j * partSize;
                float y = i * partSize;
                // Samples the color at each cell's top-left pixel. The indices stay below w and h,
                // so the sample is always inside the bitmap.
                p.color = bitmap.getPixel((int) x, (int) y);
                p.x = x + offsetX;
                p.y = y + offsetY;
                p.size = partSize;
                p.maxSize = Math.max(w, h);
                particles[i][j] = p;
            }
        }
        // The bitmap is recycled here, so the caller must not use it after constructing the
        // animator.
        bitmap.recycle();

        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                QBadgeView badgeView = badgeRef.get();
                if (badgeView == null || !badgeView.isShown()) {
                    cancel();
                } else {
                    badgeView.invalidate();
                }
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView badgeView = badgeRef.get();
                if (badgeView != null) {
                    badgeView.k();
                }
            }
        });
    }

    public class Particle {

        public int color;

        public float x;
        public float y;
        public float size;
        public int maxSize;

        public Paint paint;
        public Random random;

        {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }
    }
}
