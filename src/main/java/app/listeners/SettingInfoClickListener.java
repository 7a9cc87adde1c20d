/*
 * Click handler on the settings screen that opens a FeedbackDialog, but only while ActivityUtils
 * reports the activity as alive.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.media.task.ActivityUtils;
import app.ui.dialog.FeedbackDialog;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingInfoClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingInfoClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.settingActivity;
        Objects.requireNonNull(settingActivity);
        boolean activityAlive = ActivityUtils.isActivityAlive(settingActivity);
        // When the check fails the tap is ignored and no dialog is created.
        if (!activityAlive) {
            return;
        } else {
            new FeedbackDialog(settingActivity).show();
        }
    }
}
