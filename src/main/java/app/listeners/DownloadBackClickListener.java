/*
 * Sends a tap on this view to the download screen's onBackPressed, so an on-screen back control
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadBackClickListener implements View.OnClickListener {
    public final DownloadActivity downloadActivity;

    public DownloadBackClickListener(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        this.downloadActivity.onBackPressed();
    }
}
