/*
 * Handles the cancel button of a tips dialog tied to a permission request. A click cancels the
 * pending request and then dismisses the dialog.
 */
package app.ui.action;

import android.view.View;

import app.ui.dialog.TipsDialog;

import permissions.dispatcher.PermissionRequest;

/**
 * 对话框取消按钮点击监听器
 * 用于可取消对象和对话框的取消操作
 */
public final class CancelDialogClickListener implements View.OnClickListener {
    /**
     * The pending permission request; this listener only ever cancels it and never proceeds with
     * it.
     */
    public final PermissionRequest cancelable;
    public final TipsDialog dialog;

    public CancelDialogClickListener(PermissionRequest cancelable, TipsDialog dialog) {
        this.cancelable = cancelable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 取消可取消操作并关闭对话框
        this.cancelable.cancel();
        this.dialog.dismiss();
    }
}
