/*
 * UI-thread runnable that ClearAllTask uses to report the fixed string "success" to the owner's
 * historyCallback once both tables have been cleared.
 */
package app.download.task2;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class NotifySuccess implements Runnable {
    public final DownloadManager owner;

    public NotifySuccess(DownloadManager owner) {
        this.owner = owner;
    }

    /**
     * historyCallback must be a HistoryActivity.DeleteCallback, or this cast throws
     * ClassCastException.
     */
    @Override
    public final void run() {
        ((HistoryActivity.DeleteCallback) owner.historyCallback).onSuccess("success");
    }
}
