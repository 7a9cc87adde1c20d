package app.ui.action;

/**
 * 底部按钮栏动画更新监听器
 * 用于显示选择栏时的位移动画.
 */
public final class BottomBarSlideInListener implements f.l.a.n_2.g_2 {
    public final SelectionBaseActivity activity;

    public BottomBarSlideInListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * showBottomBar registers this with the bounds +bottomBarHeight and 0, which lifts the button
     * bar back into place.
     */
    @Override
    public final void a(f.l.a.n_2 animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.l();
        activity.bottomButtons.setTranslationY(value);
    }
}
