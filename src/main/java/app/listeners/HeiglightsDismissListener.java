/*
 * Runs when the interstitial on the highlights screen is dismissed. It turns the AppFlags switch
 * off, hides the HEIGLIGHTS_BADGE badge and opens DownloadActivity through AdFreeTimer's shared
 * instance rather than a plain intent.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HeiglightsDismissListener implements DismissListener {
    private final HeiglightsActivity activity;

    public HeiglightsDismissListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        HeiglightsActivity act = this.activity;
        // The flag is cleared before the next screen is started, so it is already off when
        // DownloadActivity opens.
        AppFlags.setEnabled(false);
        act.hideBadge(HeiglightsActivity.HEIGLIGHTS_BADGE);
        Class downloadClz = DownloadActivity.class;
        AdFreeTimer adFreeTimer = AdFreeTimer.AdFreeTimerHolder.instance;
        adFreeTimer.startActivityWithAdFlag(act, downloadClz);
    }
}
