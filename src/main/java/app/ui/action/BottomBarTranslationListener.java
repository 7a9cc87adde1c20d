package app.ui.action;

/**
 * 底部按钮栏动画更新监听器
 * 用于隐藏选择栏时的位移动画, 和{@link BottomBarSlideInListener}相反.
 */
public final class BottomBarTranslationListener implements f.l.a.n_2.g_2 {
    public final SelectionBaseActivity activity;

    public BottomBarTranslationListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies each value as the button bar's vertical offset. hideBottomBar registers this with
     * the bounds 0 and +bottomBarHeight, so a positive value moves the bar downward.
     */
    @Override
    public final void a(f.l.a.n_2 animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.l();
        activity.bottomButtons.setTranslationY(value);
    }
}
