/*
 * Carries out a confirmed logout. It queues a DeleteLoginUserTask for the given user on the fixed
 * thread pool and then closes the confirmation dialog. The task reports through a DownloadManager
 * built on a SettingActivity.WeakActivityCallback for the settings screen.
 */
package app.listeners;

import android.view.View;

import com.android.model.LoginUserModel;

import java.util.Objects;

import app.download.task2.DeleteLoginUserTask;
import app.download.task2.DownloadManager;
import app.thread.ThreadPoolManager;
import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final SettingActivity settingActivity;
    public final LoginUserModel user;
    public final TipsDialog dialog;

    public LogoutConfirmListener(SettingActivity settingActivity, LoginUserModel user, TipsDialog dialog) {
        this.settingActivity = settingActivity;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.settingActivity;
        LoginUserModel user = this.user;
        BaseDialog dialog = this.dialog;
        Objects.requireNonNull(settingActivity);
        // The callback wraps the settings activity and is handed to the DownloadManager that the
        // deletion task reports through.
        SettingActivity.WeakActivityCallback callback = new SettingActivity.WeakActivityCallback(settingActivity);
        DownloadManager manager = new DownloadManager(callback);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteLoginUserTask(manager, user));
        // The dialog is closed as soon as the task is handed to the pool, without waiting for the
        // deletion to finish.
        dialog.dismiss();
    }
}
