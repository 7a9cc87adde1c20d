/*
 * On the settings screen, asks the user to confirm logging out, but only when a login user is set.
 * The dialog's OK button is wired to LogoutConfirmListener, which gets the same activity, user and
 * dialog. Its cancel button gets a listener that dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import com.android.model.LoginUserModel;

import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public LogoutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.settingActivity;
        // The user is read once here and captured by the confirm listener, so confirming acts on
        // this user even if the field changes while the dialog is open.
        LoginUserModel loginUser = settingActivity.loginUser;
        // With no login user the tap does nothing.
        if (loginUser != null) {
            boolean activityAlive = ActivityUtils.isActivityAlive(settingActivity);
            // If the activity fails the aliveness check, no dialog is built.
            if (!activityAlive) {
                return;
            } else {
                TipsDialog dialog = new TipsDialog(settingActivity);
                dialog.setTitle(R.string.log_out);
                dialog.setDescriptionRes(R.string.log_out_desc);
                dialog.setOkButton(android.R.string.ok, new LogoutConfirmListener(settingActivity, loginUser, dialog));
                dialog.setCancelButton(android.R.string.cancel, new SettingDialogDismissClickListener(dialog));
                dialog.show();
            }
        }
    }
}
