package app.download.util;

import android.app.Activity;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.callback.LoginResultCallback;
import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import app.ui.provider.ActivityProvider;

/**
 * Shown only when no user is selected: a non-cancelable dialog offering to add an account.
 */
public final class AddAccountPrompt implements LoginResultCallback {
    public static final AddAccountPrompt INSTANCE = new AddAccountPrompt();

    @Override
    public final void onLogin(LoginUserModel loginUserModel) {
        if (loginUserModel == null) {
            Activity currentActivity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
            if (currentActivity == null) {
                currentActivity = null;
            }
            // Skips the dialog when there is no live activity to attach it to.
            if (ActivityUtils.isActivityAlive(currentActivity)) {
                TipsDialog tipsDialog = new TipsDialog(currentActivity);
                tipsDialog.setCancelable(false);
                tipsDialog.setTitle(R.string.auto_download);
                tipsDialog.setDescriptionRes(R.string.fastsave_enable_tips);
                // OK opens the login screen and dismisses the dialog; Cancel only dismisses it.
                tipsDialog.setOkButton(R.string.add_account, new AddAccountClickListener(currentActivity, tipsDialog));
                tipsDialog.setCancelButton(android.R.string.cancel, new DialogCancelClickListener(tipsDialog));
                tipsDialog.show();
            }
        }
    }
}
