/*
 * Runnable that deletes a list of downloads one by one under the owner's lock, then reports the
 * whole list to the owner's listListener on the UI thread.
 */
package app.download.task2;

import com.android.model.DownloadModel;

import java.util.List;

import app.ui.util.ResourceHelper;

public final class DeleteDownloadsTask implements Runnable {
    public final DownloadManager owner;
    public final List downloads;

    public DeleteDownloadsTask(DownloadManager owner, List downloads) {
        this.owner = owner;
        this.downloads = downloads;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            for (Object obj : downloads) {
                // Each item has its own try, so a failed delete or a non-DownloadModel entry is
                // logged and the loop moves on.
                try {
                    owner.deleteDownload(((DownloadModel) obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyListChanged(owner, downloads));
        }
    }
}
