/*
 * When the consumer fires, the show screen drops its downloadModel, resets its position and loads
 * data again. The received value is ignored.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowLoginListener implements io.reactivex.functions.Consumer {
    private final ShowActivity activity;

    public ShowLoginListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ShowActivity showActivity = this.activity;
        showActivity.downloadModel = null;
        showActivity.resetPosition();
        showActivity.loadData();
    }
}
