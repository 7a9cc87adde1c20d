/*
 * Puts the download screen into selection mode when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadRefreshClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public DownloadRefreshClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view passed in is ignored, so the same listener can be attached to any control.
        this.activity.enterSelectionMode();
    }
}
