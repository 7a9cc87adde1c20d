/*
 * Closes the settings activity when run, for example when posted as a delayed task.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingFinishRunnable implements Runnable {
    public final SettingActivity activity;

    public SettingFinishRunnable(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        // The activity is held strongly until this runnable has run.
        activity.finish();
    }
}
