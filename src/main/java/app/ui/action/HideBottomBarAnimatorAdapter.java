/*
 * Sets the activity's bottom button bar to GONE when its hide animation ends. hideBottomBar
 * attaches it to the animator that slides the bar down by bottomBarHeight, so the bar disappears
 * only after it has moved out.
 */
package app.ui.action;

import android.view.View;

/**
 * 底部按钮栏隐藏动画适配器
 * 动画结束后隐藏底部按钮栏
 */
public class HideBottomBarAnimatorAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    public final SelectionBaseActivity activity;

    public HideBottomBarAnimatorAdapter(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // 动画结束后隐藏底部按钮栏
        this.activity.bottomButtons.setVisibility(View.GONE);
    }
}
