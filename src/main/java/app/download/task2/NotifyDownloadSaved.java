package app.download.task2;

import com.android.model.DownloadModel;

import app.download.ui2.DownloadModelAdapter;

public final class NotifyDownloadSaved implements Runnable {
    public final DownloadManager owner;
    public final DownloadModel model;

    public NotifyDownloadSaved(DownloadManager owner, DownloadModel model) {
        this.owner = owner;
        this.model = model;
    }

    /**
     * downloadListener must be a DownloadModelAdapter.DeleteCallback, or the cast fails. Reports the
     * model DeleteDownloadTask handled.
     */
    @Override
    public final void run() {
        ((DownloadModelAdapter.DeleteCallback) owner.downloadListener).onSuccess(model);
    }
}
