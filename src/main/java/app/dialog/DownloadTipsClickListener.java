/*
 * Handles a click in the login download tips dialog by opening a UserManagerDialog on the same
 * activity and then dismissing the tips dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.media.task.ActivityUtils;

public final class DownloadTipsClickListener implements View.OnClickListener {

    public final LoginDownloadTipsDialog dialog;

    public DownloadTipsClickListener(final LoginDownloadTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var tipsDialog = this.dialog;
        Activity activity = tipsDialog.activity;
        // If the activity fails this check, no dialog is shown and the tips dialog stays open.
        if(ActivityUtils.isActivityAlive(activity)) {
            new UserManagerDialog(activity,true).show();
            tipsDialog.dismiss();
        }
    }
}
