/*
 * On click, calls show on the single InterstitialManager instance with the download activity and a
 * new DownloadHistoryDismissListener, so what happens next is left to that listener.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

/**
 * Click listener for download activity
 * Passes the follow-up action to the interstitial manager
 */
public final class DownloadActivityClickListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public DownloadActivityClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DownloadActivity host = activity;
        // A fresh listener that holds the same host is built on each click.
        InterstitialManager.InterstitialHolder.INSTANCE.show(host, new DownloadHistoryDismissListener(host));
    }
}
