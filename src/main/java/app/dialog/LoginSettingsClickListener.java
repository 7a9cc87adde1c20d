/*
 * Opens the login flow through InstagramHelper.openLogin with the dialog's context and then
 * dismisses the tips dialog.
 */
package app.dialog;

import android.view.View;

import app.download.util.InstagramHelper;

public final class LoginSettingsClickListener implements View.OnClickListener {

    public final LoginDownloadTipsDialog dialog;

    public LoginSettingsClickListener(final LoginDownloadTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;

        InstagramHelper.openLogin(dialog.getContext(),true);
        dialog.dismiss();
    }
}
