/*
 * Moves the activity's bottom button bar on each animation frame by copying the animated float
 * into its vertical offset. showBottomBar runs this from bottomBarHeight down to 0, so the bar
 * slides up into view.
 */
package app.ui.action;

/**
 * 底部按钮栏动画更新监听器
 * 用于显示选择栏时的位移动画.
 */
public final class BottomBarSlideInListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final SelectionBaseActivity activity;

    public BottomBarSlideInListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.getAnimatedValue();
        activity.bottomButtons.setTranslationY(value);
    }
}
