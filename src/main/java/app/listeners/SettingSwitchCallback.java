/*
 * Completion callback for the auto-download setting on the settings screen.
 */
package app.listeners;

import app.ads.FastSaveAdManager;
import app.callback.SimpleCallback;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingSwitchCallback implements SimpleCallback {
    public final SettingActivity activity;
    public SettingSwitchCallback(SettingActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        SettingActivity act = this.activity;
        // Only acts while the switch exists. If autoDownload is off, FastSaveAdManager loads and
        // shows an ad with SettingDialogCallback as the follow-up; if it is on, the switch is
        // unchecked.
        if (act.autoDownloadSwitch != null) {
            if (!act.autoDownload) {
                FastSaveAdManager.FastSaveHolder.INSTANCE.loadAndShow(act, new SettingDialogCallback(act));
            } else {
                act.autoDownloadSwitch.setChecked(false);
            }
        }
    }
}
