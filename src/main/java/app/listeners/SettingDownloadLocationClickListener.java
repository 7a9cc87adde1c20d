/*
 * Tapping the download location setting runs the settings screen's permission check and passes a
 * SettingFilePickerCallback for that screen, which takes over from there.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingDownloadLocationClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingDownloadLocationClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkPermissionThen(new SettingFilePickerCallback(activity));
    }
}
