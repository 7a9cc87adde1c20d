/*
 * Copies each animated float into the top selection toolbar's vertical offset. hideBottomBar runs
 * this from 0 to minus bottomBarHeight, which lifts the toolbar out of view, and
 * HideTopBarAnimatorAdapter then hides it.
 */
package app.ui.action;

/**
 * 顶部工具栏动画更新监听器
 * 用于隐藏选择栏时的位移动画, 和{@link TopBarSlideInListener}相反.
 */
public final class TopBarTranslationListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final SelectionBaseActivity activity;

    public TopBarTranslationListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.getAnimatedValue();
        activity.selectedToolbar.setTranslationY(value);
    }
}
