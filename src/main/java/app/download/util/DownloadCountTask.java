/*
 * Pool-thread task that counts unfinished downloads through DownloadHelper and passes the count to
 * an IntListener on the UI thread. If the count throws, the exception is printed and the listener
 * is never called, so callers must not wait on it.
 */
package app.download.util;

import java.util.Objects;

import app.listener.IntListener;
import app.ui.util.ResourceHelper;

public final class DownloadCountTask implements Runnable {
    public final IntListener callback;
    public final DownloadHelper manager;

    @Override
    public final void run() {
        DownloadHelper downloadHelper = this.manager;
        IntListener intListener = this.callback;
        Objects.requireNonNull(downloadHelper);
        try {
            int unfinishedCount = downloadHelper.countUnfinishedDownloads();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> intListener.onProgress(unfinishedCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadCountTask(DownloadHelper downloadHelper, IntListener intListener) {
        this.manager = downloadHelper;
        this.callback = intListener;
    }
}
