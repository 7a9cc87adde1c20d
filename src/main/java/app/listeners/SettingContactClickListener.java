/*
 * Each click opens a fixed external contact link from the settings screen through
 * ActivityUtils.openUrl; the link is hard-coded here, so changing it means editing this line.
 */
package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingContactClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingContactClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.openUrl(this.activity, "https://t.me/example_channel");
    }
}
