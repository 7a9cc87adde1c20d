/*
 * Captures a DownloadModel and a StringListener so that, when run, the model's copyRepostTitle
 * receives the listener; neither can change after construction.
 */
package app.download.callbacks;

import com.android.model.DownloadModel;

import app.listener.StringListener;

public final class ModelNotifyRunnable implements Runnable {
    public final StringListener callback;
    public final DownloadModel model;

    public ModelNotifyRunnable(DownloadModel downloadModel, StringListener stringListener) {
        this.model = downloadModel;
        this.callback = stringListener;
    }

    @Override
    public final void run() {
        this.model.copyRepostTitle(this.callback);
    }
}
