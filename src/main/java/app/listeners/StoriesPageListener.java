/*
 * Passes progress updates from the stories pages on to the activity's download badge.
 */
package app.listeners;

import app.listener.IntListener;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesPageListener implements IntListener {
    public final SlidMenu_StoriesActivity activity;

    public StoriesPageListener(SlidMenu_StoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int i) {
        // The integer is passed through unchanged, so the value reported is the number shown.
        activity.updateDownloadBadge(i);
    }
}
