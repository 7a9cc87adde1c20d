package app.listeners;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingSwitchCallback3 implements g.a.p.b {
    public final SettingActivity settingActivity;

    public SettingSwitchCallback3(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void a(Object o) {
        SettingActivity settingActivity = this.settingActivity;
        String model = (String) o;
        Switch autoDownloadSwitch = settingActivity.autoDownloadSwitch;
        if (autoDownloadSwitch != null) {
            autoDownloadSwitch.setChecked(false);
        }
    }
}
