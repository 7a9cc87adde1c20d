/*
 * Persists one download object and then the download's finished state, as a background task.
 */
package app.download.manager;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

public final class SaveAndUpdateRunnable implements Runnable {
    public final DownloadManager host;
    public final DownloadObjectModel downloadObject;
    public final DownloadModel downloadModel;

    public SaveAndUpdateRunnable(DownloadManager host, DownloadObjectModel downloadObject, DownloadModel downloadModel) {
        this.host = host;
        this.downloadObject = downloadObject;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void run() {
        DownloadManager host = this.host;
        DownloadObjectModel downloadObject = this.downloadObject;
        DownloadModel downloadModel = this.downloadModel;

        // Locking on the DownloadManager serializes these writes with SaveObjectRunnable and with
        // any other code that locks the same manager.
        synchronized (host) {
            try {
                downloadObject.saveOrUpdate("downloadObjectId=?", downloadObject.getDownloadObjectId());
                // Runs only if the object save did not throw. An exception from either save is
                // printed and the task ends.
                host.saveFinishedModel(downloadModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
