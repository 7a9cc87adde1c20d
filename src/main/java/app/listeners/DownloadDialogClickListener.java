/*
 * On click, shows the shared interstitial ad from the download screen and passes it a
 * DownloadRecentUserDismissListener for the same activity, which handles what follows the ad.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final DownloadActivity downloadActivity;

    public DownloadDialogClickListener(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        final DownloadActivity downloadActivity = this.downloadActivity;
        // A null activity throws NullPointerException here, before the ad manager is called.
        Objects.requireNonNull(downloadActivity);
        InterstitialManager.InterstitialHolder.INSTANCE.show(downloadActivity, new DownloadRecentUserDismissListener(downloadActivity));
    }
}
