/*
 * Binds a DownloadObjectModel to a StringListener so that running it calls copyTextTags on the
 * model with that listener, on whichever thread runs it.
 */
package app.download.callbacks;

import com.android.model.DownloadObjectModel;

import app.listener.StringListener;

public final class ObjectModelBindRunnable implements Runnable {
    public final StringListener callback;
    public final DownloadObjectModel model;

    public ObjectModelBindRunnable(DownloadObjectModel downloadObjectModel, StringListener stringListener) {
        this.model = downloadObjectModel;
        this.callback = stringListener;
    }

    @Override
    public final void run() {
        this.model.copyTextTags(this.callback);
    }
}
