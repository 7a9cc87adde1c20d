/*
 * Background runnable that wipes every saved download object and download row, then hands a
 * success notice for the owner's history callback to the UI thread.
 */
package app.download.task2;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

public final class ClearAllTask implements Runnable {
    public final DownloadManager owner;

    public ClearAllTask(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            try {
                // The "1=1" condition matches every row; a failure is only logged, and success is
                // still reported afterwards.
                LitePal.deleteAll(DownloadObjectModel.class, "1=1");
                LitePal.deleteAll(DownloadModel.class, "1=1");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NotifySuccess(owner));
        }
    }
}
