/*
 * RxJava consumer that turns the auto-download switch on in the download activity's state view for
 * every emission it receives; the emitted value itself is ignored.
 */
package app.listeners;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class AutoDownloadSwitchCallback implements io.reactivex.functions.Consumer {
    public final DownloadActivity activity;
    public AutoDownloadSwitchCallback(DownloadActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object obj) {
        DownloadActivity act = this.activity;
        Switch autoDownloadSwitch = (Switch) act.stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
        // The switch is looked up by id on each call, and nothing happens if the current root
        // layout does not contain it.
        if (autoDownloadSwitch != null) {
            autoDownloadSwitch.setChecked(true);
        }
    }
}
