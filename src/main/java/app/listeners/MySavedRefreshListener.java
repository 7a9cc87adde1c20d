/*
 * Completion callback that makes the saved-items screen reset its saved list through resetSaved
 * when the awaited operation finishes.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedRefreshListener implements CompletionListener {
    public final SlidMenu_MySavedActivity mySavedActivity;

    public MySavedRefreshListener(SlidMenu_MySavedActivity mySavedActivity) {
        this.mySavedActivity = mySavedActivity;
    }

    @Override
    public final void onComplete() {
        this.mySavedActivity.resetSaved();
    }
}
