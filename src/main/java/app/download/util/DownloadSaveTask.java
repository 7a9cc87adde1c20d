/*
 * Persists a download and its parts, then announces it. Under the DownloadHelper's lock, it stamps
 * the add time and saves or updates the download row by downloadId and its user by autherId. Each
 * item is saved by the item, download and author ids together. It then records the unfinished
 * count and posts the model on event code 200.
 */
package app.download.util;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.text.DateFormat;

import app.event.EventBus;
import app.media.task.DateUtils2;

public final class DownloadSaveTask implements Runnable {
    public final DownloadModel download;
    public final DownloadHelper manager;

    @Override
    public final void run() {
        synchronized (this.manager) {
            try {
                DateFormat dateFormat = DateUtils2.dateFormat;
                // Each item below reads the clock again, so item times can be slightly later than
                // the download's own time.
                this.download.setAddTime(System.currentTimeMillis());
                this.download.saveOrUpdate("downloadId=?", this.download.getDownloadId());
                DownloadUserModel downloadUser = this.download.getDownloadUser();
                downloadUser.saveOrUpdate("autherId=?", downloadUser.getAutherId());
                for (DownloadObjectModel downloadObjectModel : this.download.getDownloadItemModels()) {
                    downloadObjectModel.setAddTime(System.currentTimeMillis());
                    downloadObjectModel.saveOrUpdate("downloadObjectId=? and downloadId=? and autherId=?", downloadObjectModel.getDownloadObjectId(), this.download.getDownloadId(), downloadUser.getAutherId());
                }
                int unfinishedDownloadCount = this.manager.countUnfinishedDownloads();
                // A zero count leaves the model's previous downloadingCount as it was.
                if (unfinishedDownloadCount > 0) {
                    this.download.setDownloadingCount(unfinishedDownloadCount);
                }
                // Cleared before the post so receivers see the download as not removed.
                this.download.setRemove(false);
                EventBus.SingletonHolder.instance.post(200, this.download);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DownloadSaveTask(DownloadHelper downloadHelper, DownloadModel downloadModel) {
        this.manager = downloadHelper;
        this.download = downloadModel;
    }
}
