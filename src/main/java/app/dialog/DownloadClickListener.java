/*
 * Handles the download button. It wraps the bound download in a DownloadModelHolder and queues a
 * LoadSelectionTask, holding the dialog's current adapter, on the fixed thread pool. Then it
 * dismisses the dialog at once, without waiting for the task.
 */
package app.dialog;

import android.view.View;

import com.android.model.DownloadModel;

import java.util.Objects;

import app.download.ui2.CheckPostAdapter;
import app.download.ui2.LoadSelectionTask;
import app.thread.ThreadPoolManager;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadCheckDialog dialog;
    public final DownloadModel download;

    public DownloadClickListener(DownloadCheckDialog dialog, DownloadModel download) {
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        DownloadCheckDialog dialog = this.dialog;
        DownloadModel download = this.download;
        CheckPostAdapter adapter = dialog.adapter;
        DownloadModelHolder holder = new DownloadModelHolder(download);
        // If bindDownload never built an adapter, this throws a NullPointerException before any
        // task is queued or the dialog is closed.
        Objects.requireNonNull(adapter);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new LoadSelectionTask(adapter, holder));
        dialog.dismiss();
    }
}
