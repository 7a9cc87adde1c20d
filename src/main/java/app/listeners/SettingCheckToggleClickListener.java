package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingCheckToggleClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingCheckToggleClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * Sets the switch opposite to useMobileData, not to the switch's own current state.
     */
    @Override
    public final void onClick(View view) {
        this.activity.mobileDataSwitch.setChecked(!this.activity.useMobileData);
    }
}
