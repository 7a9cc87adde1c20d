package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingClickListener2 implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingClickListener2(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.settingActivity.showDisclaimer();
    }
}
