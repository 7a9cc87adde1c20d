/*
 * On a click, asks the download screen to check permissions through checkPermissionThen, passing
 * it a DownloadCompletionListener built for the same activity.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadClickListener implements View.OnClickListener {
    private final DownloadActivity activity;

    public DownloadClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        DownloadActivity act = this.activity;
        DownloadCompletionListener listener = new DownloadCompletionListener(act);
        act.checkPermissionThen(listener);
    }
}
