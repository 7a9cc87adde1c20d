/*
 * Opens a SaveTypeDialog from the settings screen, with a SettingListener as its callback, but
 * only while the activity is alive.
 */
package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import app.dialog.SaveTypeDialog;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingClearClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingClearClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity host = activity;
        if (ActivityUtils.isActivityAlive(host)) {
            SaveTypeDialog dialog = new SaveTypeDialog(host);
            // The callback is set before show, so it is already in place for any choice made in
            // the dialog.
            dialog.callback = new SettingListener(host);
            dialog.show();
        }
    }
}
