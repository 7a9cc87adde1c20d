/*
 * Keeps a DownloadObjectModel and a StringListener so that running it calls copyNewTitle on the
 * model with the listener; both fields are final and set only in the constructor.
 */
package app.download.callbacks;

import com.android.model.DownloadObjectModel;

import app.listener.StringListener;

public final class ObjectModelNotifyRunnable implements Runnable {
    public final StringListener callback;
    public final DownloadObjectModel model;

    public ObjectModelNotifyRunnable(DownloadObjectModel downloadObjectModel, StringListener stringListener) {
        this.model = downloadObjectModel;
        this.callback = stringListener;
    }

    @Override
    public final void run() {
        this.model.copyNewTitle(this.callback);
    }
}
