/*
 * Links a SettingActivity to SaveTypeDialog's callback type, keeping the activity in a public
 * field.
 */
package app.listeners;

import app.dialog.SaveTypeDialog;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingListener implements SaveTypeDialog.SaveTypeCallback {
    public final SettingActivity activity;

    public SettingListener(SettingActivity activity) {
        this.activity = activity;
    }
}
