/*
 * Moves the activity's top selection toolbar on each animation frame by copying the animated float
 * into its vertical offset. showBottomBar runs this from minus bottomBarHeight to 0, so the
 * toolbar slides down into view.
 */
package app.ui.action;

/**
 * 顶部工具栏动画更新监听器
 * 用于显示选择栏时的位移动画.
 */
public final class TopBarSlideInListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final SelectionBaseActivity activity;

    public TopBarSlideInListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.getAnimatedValue();
        activity.selectedToolbar.setTranslationY(value);
    }
}
