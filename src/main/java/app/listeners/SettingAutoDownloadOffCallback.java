/*
 * RxJava consumer that turns the settings screen's auto-download switch off on each emission. If
 * the switch field is null, nothing changes.
 */
package app.listeners;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingAutoDownloadOffCallback implements io.reactivex.functions.Consumer {
    public final SettingActivity settingActivity;

    public SettingAutoDownloadOffCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void accept(Object o) {
        SettingActivity settingActivity = this.settingActivity;
        // The emitted item is cast to String first, so a non-string emission throws and the switch
        // keeps its state.
        String model = (String) o;
        Switch autoDownloadSwitch = settingActivity.autoDownloadSwitch;
        if (autoDownloadSwitch != null) {
            autoDownloadSwitch.setChecked(false);
        }
    }
}
