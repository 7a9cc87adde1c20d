/*
 * UI-thread runnable that passes the handled object to the owner's objectListener, which is only
 * set when the owner was constructed with a DownloadObjectCallback.
 */
package app.download.task2;

import com.android.model.DownloadObjectModel;

public final class NotifyObjectChanged implements Runnable {
    public final DownloadManager owner;
    public final DownloadObjectModel objectModel;

    public NotifyObjectChanged(DownloadManager owner, DownloadObjectModel objectModel) {
        this.owner = owner;
        this.objectModel = objectModel;
    }

    @Override
    public final void run() {
        owner.objectListener.onSuccess(objectModel);
    }
}
