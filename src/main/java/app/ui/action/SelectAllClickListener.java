/*
 * Toggles the activity's selectAll flag on each click and reports the new value through
 * onSelectAllChanged.
 */
package app.ui.action;

import android.view.View;

/**
 * 全选图标点击监听器
 * 用于选择栏中全选图标的点击事件处理
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final SelectionBaseActivity activity;

    public SelectAllClickListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 切换全选状态并通知Activity响应
        SelectionBaseActivity activity = this.activity;
        // The flag is flipped before the callback, so the subclass reads the updated state.
        // hideBottomBar later forces the same flag back to false.
        activity.selectAll = !activity.selectAll;
        activity.onSelectAllChanged(activity.selectAll);
    }
}
