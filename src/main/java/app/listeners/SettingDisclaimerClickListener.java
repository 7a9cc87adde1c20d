/*
 * Each tap on the settings entry opens the disclaimer through the settings activity's
 * showDisclaimer method.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingDisclaimerClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingDisclaimerClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.settingActivity.showDisclaimer();
    }
}
