/*
 * Runnable that deletes one download object and its files through deleteDownloadObject, which may
 * also remove the parent download. It then sends the same object to the owner's objectListener on
 * the UI thread.
 */
package app.download.task2;

import com.android.model.DownloadObjectModel;

import app.ui.util.ResourceHelper;

public final class DeleteObjectTask implements Runnable {
    public final DownloadManager owner;
    public final DownloadObjectModel objectModel;

    public DeleteObjectTask(DownloadManager owner, DownloadObjectModel objectModel) {
        this.owner = owner;
        this.objectModel = objectModel;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            try {
                owner.deleteDownloadObject(objectModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyObjectChanged(owner, objectModel));
        }
    }
}
