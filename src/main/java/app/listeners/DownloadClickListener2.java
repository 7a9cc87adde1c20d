/*
 * Click handler for the download screen that routes the click through the shared interstitial ad
 * manager. It hands the manager a DownloadDismissListener2 built for the same activity, and does
 * nothing else itself.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadClickListener2 implements View.OnClickListener {

    public final DownloadActivity activity;

    public DownloadClickListener2(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterstitialManager.InterstitialHolder.INSTANCE.show(activity, new DownloadDismissListener2(activity));
    }
}
