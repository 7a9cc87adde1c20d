/*
 * Forwards each integer progress value straight to the highlights screen's download badge with no
 * range check; a count of 0 is passed on like any other.
 */
package app.listeners;

import app.listener.IntListener;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsPageListener implements IntListener {
    public final HeiglightsActivity activity;

    public HighlightsPageListener(HeiglightsActivity heiglightsActivity) {
        this.activity = heiglightsActivity;
    }

    @Override
    public final void onProgress(int i) {
        this.activity.showDownloadBadge(i);
    }
}
