/*
 * On each frame of an integer ValueAnimator, sets the view's layout height to the animated value
 * and requests a new layout. It also stores that value in heights[0], so the holder of the array
 * can read the latest height. The animator must produce Integer values or the cast fails.
 */
package app.download.ui2;

import android.view.View;

/**
 * 动画更新监听器
 */
public final class ViewHeightAnimatorListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final int[] heights;
    public final View view;

    public ViewHeightAnimatorListener(
            int[] heights,
            View view) {
        this.heights = heights;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // 将动画当前值设为视图高度
        int[] heights = this.heights;
        View view = this.view;

        int value = (Integer) animation.getAnimatedValue();
        heights[0] = value;
        view.getLayoutParams().height = value;
        // Changing the height in the layout params has no visible effect until layout runs again.
        view.requestLayout();
    }
}
