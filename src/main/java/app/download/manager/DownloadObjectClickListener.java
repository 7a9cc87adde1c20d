/*
 * Click handler that starts one DownloadObjectModel of a DownloadModel through
 * DownloadManager.startTask with the stored flag, then dismisses the dialog.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;
import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

public final class DownloadObjectClickListener implements View.OnClickListener {
    public final DownloadManager host;
    public final DownloadObjectModel downloadObject;
    public final DownloadModel downloadModel;
    public final boolean flag;
    public final TipsDialog dialog;

    public DownloadObjectClickListener(DownloadManager host, DownloadObjectModel downloadObject, DownloadModel downloadModel, boolean flag, TipsDialog dialog) {
        this.host = host;
        this.downloadObject = downloadObject;
        this.downloadModel = downloadModel;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The object, its parent model and the flag are all captured at construction, and are
        // passed together so the task starts within its download.
        this.host.startTask(this.downloadObject, this.downloadModel, this.flag);
        this.dialog.dismiss();
    }

}
