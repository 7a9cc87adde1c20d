/*
 * RxJava consumer that checks the settings screen's auto-download switch on each emission.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingAutoDownloadOnCallback implements io.reactivex.functions.Consumer {
    public final SettingActivity activity;

    public SettingAutoDownloadOnCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SettingActivity activity = this.activity;
        // The cast runs before the switch is touched, so a non-string emission throws and the
        // switch stays as it was.
        String message = (String) obj;

        // The switch field may be null. Any emitted message turns it on.
        if (activity.autoDownloadSwitch != null) {
            activity.autoDownloadSwitch.setChecked(true);
        }
    }
}
