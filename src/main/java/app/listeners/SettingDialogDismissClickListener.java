/*
 * Each click dismisses the TipsDialog given at construction, calling dismiss through its
 * BaseDialog type; the listener keeps no other state.
 */
package app.listeners;

import android.view.View;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class SettingDialogDismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public SettingDialogDismissClickListener(TipsDialog state) {
        this.dialog = state;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog state = this.dialog;
        state.dismiss();
    }
}
