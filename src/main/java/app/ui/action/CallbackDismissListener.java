package app.ui.action;

import android.view.View;

import app.ui.dialog.TipsDialog;

/**
 * Calls callback.a() before dismissing the dialog.
 */
public final class CallbackDismissListener implements View.OnClickListener {
    public final p.a.a callback;
    public final TipsDialog dialog;

    public CallbackDismissListener(p.a.a callback, TipsDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        callback.a();
        dialog.dismiss();
    }
}
