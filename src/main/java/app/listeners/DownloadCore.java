/*
 * Unchecks the auto-download switch whenever the observed stream emits a value, so that switch is
 * forced off on each notification.
 */
package app.listeners;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class DownloadCore implements io.reactivex.functions.Consumer {
    public final DownloadActivity activity;

    public DownloadCore(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DownloadActivity activity = this.activity;
        // The emitted value must be a String, or the cast throws; the switch is looked up at call
        // time and skipped when it is absent from the root layout.
        String message = (String) obj;
        Switch sw = (Switch) activity.stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
        if (sw != null) {
            sw.setChecked(false);
        }
    }
}
