/*
 * OK-button handler of the account-expired dialog: it calls openLogin with the activity and false,
 * then dismisses the activity's accountDialog.
 */
package app.ui.action;

import android.view.View;

import app.download.util.InstagramHelper;

public final class ReloginClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public ReloginClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        InstagramHelper.openLogin(activity, false);
        activity.accountDialog.dismiss();
    }
}
