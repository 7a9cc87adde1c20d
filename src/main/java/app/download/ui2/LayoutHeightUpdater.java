/*
 * Animation listener that copies each integer frame value into a shared one-slot array and into
 * the target view's layout height, requesting layout so the view resizes.
 */
package app.download.ui2;

import android.view.View;

public final class LayoutHeightUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final int[] heightHolder;
    public final View targetView;

    public LayoutHeightUpdater(int[] heightHolder, View targetView) {
        this.heightHolder = heightHolder;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        int[] holder = this.heightHolder;
        View view = this.targetView;
        // The animator must produce Integer values, or this cast fails; holder[0] lets the caller
        // read the latest height.
        holder[0] = ((Integer) animator.getAnimatedValue());
        view.getLayoutParams().height = holder[0];
        view.requestLayout();
    }
}
