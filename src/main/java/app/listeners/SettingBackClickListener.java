/*
 * Click handler that sends a tap on the settings screen to the activity's onBackPressed, the same
 * path as the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingBackClickListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
