/*
 * Copies each animated float into the bottom button bar's vertical offset. hideBottomBar runs this
 * from 0 to bottomBarHeight, which pushes the bar below its resting place, and
 * HideBottomBarAnimatorAdapter then hides it.
 */
package app.ui.action;

/**
 * 底部按钮栏动画更新监听器
 * 用于隐藏选择栏时的位移动画, 和{@link BottomBarSlideInListener}相反.
 */
public final class BottomBarTranslationListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    public final SelectionBaseActivity activity;

    public BottomBarTranslationListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.getAnimatedValue();
        activity.bottomButtons.setTranslationY(value);
    }
}
