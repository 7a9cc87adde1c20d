/*
 * Click handler for the add-account button of a TipsDialog. It opens the login screen through
 * InstagramHelper.openLogin with the flag true, then dismisses the dialog.
 */
package app.download.util;

import android.app.Activity;
import android.view.View;

import app.ui.dialog.TipsDialog;

public final class AddAccountClickListener implements View.OnClickListener {
    public final Activity activity;
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        TipsDialog tipsDialog = this.dialog;
        InstagramHelper.openLogin(activity2, true);
        tipsDialog.dismiss();
    }

    public AddAccountClickListener(Activity activity2, TipsDialog tipsDialog) {
        this.activity = activity2;
        this.dialog = tipsDialog;
    }
}
