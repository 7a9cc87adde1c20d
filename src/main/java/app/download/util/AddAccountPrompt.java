package app.download.util;

import android.app.Activity;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.callback.LoginResultCallback;
import app.media.task.ActivityUtils;
import app.thread.ThreadPoolManager;
import app.ui.dialog.TipsDialog;
import app.ui.provider.ActivityProvider;

/**
 * Shown only when no user is selected: a non-cancelable dialog offering to add an account.
 */
public final class AddAccountPrompt implements LoginResultCallback {
    public static final AddAccountPrompt INSTANCE = new AddAccountPrompt();

    /**
     * Auto download works only with a logged-in account: called once the switch is on, it checks
     * the selected user and prompts when there is none. The cached user is used when there is
     * one; otherwise it is loaded on a pool thread.
     */
    public static void checkLoginUser() {
        SessionManager sessionManager = SessionManager.SessionManagerHolder.instance;
        if (sessionManager.userCache == null) {
            ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new LoginUserNotifyTask(sessionManager, INSTANCE));
        } else {
            INSTANCE.onLogin(sessionManager.userCache);
        }
    }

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
