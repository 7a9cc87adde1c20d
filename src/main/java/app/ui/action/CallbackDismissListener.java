/*
 * Handles the Allow button of showPermissionDialog; it keeps both the PermissionRequest and its
 * dialog, so a single click starts the system request and closes the dialog.
 */
package app.ui.action;

import android.view.View;

import app.ui.dialog.TipsDialog;

import permissions.dispatcher.PermissionRequest;

/**
 * Calls callback.proceed() before dismissing the dialog.
 */
public final class CallbackDismissListener implements View.OnClickListener {
    public final PermissionRequest callback;
    public final TipsDialog dialog;

    public CallbackDismissListener(PermissionRequest callback, TipsDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        callback.proceed();
        dialog.dismiss();
    }
}
