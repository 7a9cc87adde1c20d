/*
 * Passes a click on the selection bar's close icon to the activity's onCloseSelection.
 * handleIntentExtras attaches it to closeIcon only when that view exists.
 */
package app.ui.action;

import android.view.View;

/**
 * 关闭图标点击监听器
 * 用于选择栏中关闭按钮的点击事件处理
 */
public final class CloseSelectionClickListener implements View.OnClickListener {
    public final SelectionBaseActivity activity;

    public CloseSelectionClickListener(SelectionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 通知Activity关闭选择模式
        this.activity.onCloseSelection();
    }
}
