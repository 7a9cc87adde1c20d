/*
 * Background task that queues each model in a list again as an unfinished single download. The
 * models are spaced out by a pause between them.
 */
package app.download.ui;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.manager.DownloadManager;
import app.util.CopyUtils;

public final class DownloadResetTask implements Runnable {

    public final List models;

    @Override
    public final void run() {
        for (DownloadModel model : (List<DownloadModel>) models) {
            // The finish flag is reset on a deep copy, so the caller's model objects are not
            // changed. A failure on one model is printed and the loop moves on to the next.
            DownloadModel downloadModel = CopyUtils.deepCopy(model);
            try {
                downloadModel.setDownloadFinish(false);
                DownloadManager.Holder.INSTANCE.handleSingleDownload(downloadModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Waits 330 ms after every model, including the last, so a list of 4 models takes
                // at least about 1.3 s.
                Thread.sleep(330L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public DownloadResetTask(List models) {
        this.models = models;
    }
}
