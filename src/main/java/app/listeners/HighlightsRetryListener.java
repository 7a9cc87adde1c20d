/*
 * When the callback completes, retries downloading the highlights model the activity has cached
 * and then refreshes its UI.
 */
package app.listeners;

import app.callback.SimpleCallback;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsRetryListener implements SimpleCallback {
    public final HeiglightsActivity activity;

    public HighlightsRetryListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        HeiglightsActivity activity = this.activity;
        // Any exception from the download is printed and swallowed, so refreshUi still runs
        // whether the download succeeds or fails.
        try {
            activity.downloadSelected(activity.cachedDownloadModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.refreshUi();
    }
}
