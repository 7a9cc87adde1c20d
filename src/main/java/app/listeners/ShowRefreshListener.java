/*
 * Completion callback that reloads the show screen from the start.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowRefreshListener implements CompletionListener {
    public final ShowActivity showActivity;

    public ShowRefreshListener(ShowActivity showActivity) {
        this.showActivity = showActivity;
    }

    @Override
    public final void onComplete() {
        ShowActivity activity = this.showActivity;
        activity.downloadModel = null;
        // Unlike ShowLoadCallback, it also sets currentPosition to 0 before resetPosition and
        // loadData.
        activity.currentPosition = 0;
        activity.resetPosition();
        activity.loadData();
    }
}
