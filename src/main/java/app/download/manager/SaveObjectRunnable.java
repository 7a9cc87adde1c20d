/*
 * Saves or updates one download object row, keyed by its downloadObjectId, while holding the
 * DownloadManager lock.
 */
package app.download.manager;

import com.android.model.DownloadObjectModel;

public final class SaveObjectRunnable implements Runnable {
    public final DownloadManager host;
    public final DownloadObjectModel downloadObject;

    public SaveObjectRunnable(DownloadManager host, DownloadObjectModel downloadObject) {
        this.host = host;
        this.downloadObject = downloadObject;
    }

    @Override
    public final void run() {
        DownloadManager host = this.host;
        DownloadObjectModel downloadObject = this.downloadObject;

        synchronized (host) {
            // This save is not wrapped in a try block, so its exceptions reach the thread running
            // the task.
            downloadObject.saveOrUpdate("downloadObjectId=?", downloadObject.getDownloadObjectId());
        }

    }

}
