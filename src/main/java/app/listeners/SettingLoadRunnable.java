/*
 * Task for SettingActivity that loads the selected login user from SessionManager into the
 * activity and then posts SettingVisibilityRunnable to the UI thread.
 */
package app.listeners;

import app.download.util.SessionManager;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingLoadRunnable implements Runnable {

    public final SettingActivity activity;

    public SettingLoadRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingActivity settingActivity = activity;
        // Both steps hold the activity's monitor, so other code synchronized on the same activity
        // cannot run between the load and the post.
        synchronized (settingActivity) {
            settingActivity.loginUser = SessionManager.SessionManagerHolder.instance.loadSelectedUser();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SettingVisibilityRunnable(settingActivity));
        }
    }
}
