/*
 * Runnable that deletes a list of download objects under the owner's lock, then reports the list
 * to the owner's userListListener on the UI thread.
 */
package app.download.task2;

import com.android.model.DownloadObjectModel;

import java.util.List;

import app.ui.util.ResourceHelper;

public final class DeleteObjectsTask implements Runnable {
    public final DownloadManager owner;
    public final List objects;

    public DeleteObjectsTask(DownloadManager owner, List objects) {
        this.owner = owner;
        this.objects = objects;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            for (Object obj : objects) {
                // Per-item try: a failed delete or a non-DownloadObjectModel entry is logged and
                // the remaining items still run.
                try {
                    owner.deleteDownloadObject(((DownloadObjectModel) obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifyUserList(owner, objects));
        }
    }
}
