package app.ui.action;

/**
 * 顶部工具栏动画更新监听器
 * 用于显示选择栏时的位移动画.
 */
public final class TopBarSlideInListener implements f.l.a.n_2.g_2 {
    public final SelectionBaseActivity activity;

    public TopBarSlideInListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * showBottomBar registers this with the bounds -bottomBarHeight and 0, which returns the
     * toolbar to its laid-out position.
     */
    @Override
    public final void a(f.l.a.n_2 animation) {
        SelectionBaseActivity activity = this.activity;
        float value = (Float) animation.l();
        activity.selectedToolbar.setTranslationY(value);
    }
}
