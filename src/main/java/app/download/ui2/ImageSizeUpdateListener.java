/*
 * Drives an image view's layout size from a nineoldandroids value animator. On each frame the
 * animated value multiplies the fixed base width and height, and a layout pass applies the result.
 */
package app.download.ui2;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Scales the image view's size by the animator's current value.
 */
public final class ImageSizeUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;
    public final int baseWidth;
    public final int baseHeight;

    public ImageSizeUpdateListener(ImageView imageView, int baseWidth, int baseHeight) {
        this.imageView = imageView;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        ImageView imageView = this.imageView;
        int baseWidth = this.baseWidth;
        int baseHeight = this.baseHeight;
        // The animator must produce Float values, or this cast fails. For example, a 200x100 base
        // at value 0.5 gives 100x50, and fractions are truncated toward zero by the int casts.
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) (baseWidth * floatValue);
        layoutParams.height = (int) (baseHeight * floatValue);
        // Changing the LayoutParams fields in place has no visible effect until requestLayout is
        // called.
        imageView.requestLayout();
    }
}
