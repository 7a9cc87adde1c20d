/*
 * Runnable that deletes one download, its objects and their files through deleteDownload while
 * holding the owner's lock. It then queues a notice carrying the same model for the UI thread,
 * even if the delete threw and was only logged.
 */
package app.download.task2;

import com.android.model.DownloadModel;

import app.ui.util.ResourceHelper;

public final class DeleteDownloadTask implements Runnable {
    public final DownloadManager owner;
    public final DownloadModel model;

    public DeleteDownloadTask(DownloadManager owner, DownloadModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            try {
                owner.deleteDownload(model);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyDownloadSaved(owner, model));
        }
    }
}
