/*
 * Holds a DownloadModel and a StringListener so that running it later calls the model's
 * copyTextTagsOfTitle with that listener; both are fixed at construction.
 */
package app.download.callbacks;

import com.android.model.DownloadModel;

import app.listener.StringListener;

public final class ModelBindRunnable implements Runnable {
    public final StringListener callback;
    public final DownloadModel model;

    public ModelBindRunnable(DownloadModel downloadModel, StringListener stringListener) {
        this.model = downloadModel;
        this.callback = stringListener;
    }

    @Override
    public final void run() {
        this.model.copyTextTagsOfTitle(this.callback);
    }
}
