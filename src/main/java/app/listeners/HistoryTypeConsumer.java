/*
 * RxJava consumer that moves HistoryActivity to the tab matching an emitted DownloadObjectModel:
 * index 1 when isVideo is true, otherwise index 2.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class HistoryTypeConsumer implements io.reactivex.functions.Consumer {

    public final HistoryActivity activity;

    public HistoryTypeConsumer(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        HistoryActivity historyActivity = activity;
        // Every non-video item goes to index 2, and index 0 is never chosen by this consumer.
        if (((DownloadObjectModel) obj).isVideo()) {
            historyActivity.selectTab(1);
        } else {
            historyActivity.selectTab(2);
        }
    }
}
