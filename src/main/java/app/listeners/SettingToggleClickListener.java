/*
 * Flips the settings screen's download-content switch when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingToggleClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // The new state is taken from the checkDownloadContent field rather than from the switch
        // itself, so the field and the switch must stay in step.
        activity.checkContentSwitch.setChecked(!activity.checkDownloadContent);
    }
}
