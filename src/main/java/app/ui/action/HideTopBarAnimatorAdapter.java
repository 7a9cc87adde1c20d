/*
 * Sets the activity's top selection toolbar to GONE when its hide animation ends. hideBottomBar
 * attaches it to the animator that slides the toolbar up by bottomBarHeight, so it disappears only
 * after it has moved out.
 */
package app.ui.action;

import android.view.View;

/**
 * 顶部工具栏隐藏动画适配器
 * 动画结束后隐藏顶部工具栏
 */
public class HideTopBarAnimatorAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    public final SelectionBaseActivity activity;

    public HideTopBarAnimatorAdapter(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // 动画结束后隐藏顶部工具栏
        this.activity.selectedToolbar.setVisibility(View.GONE);
    }
}
