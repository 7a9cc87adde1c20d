/*
 * RxJava consumer that refreshes the history button's badge on the download screen each time the
 * stream emits a value.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadCallbackListener implements io.reactivex.functions.Consumer {
    public final DownloadActivity downloadActivity;

    public DownloadCallbackListener(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public final void accept(Object o) {
        final DownloadActivity downloadActivity = this.downloadActivity;
        DownloadModel data = (DownloadModel) o;
        // The history badge tag and -1 are passed to updateBadge unchanged; how they are read is
        // up to that method.
        downloadActivity.updateBadge(DownloadActivity.BADGE_HISTORY_TAG, -1L, downloadActivity.historyButton);
    }
}
