/*
 * Click handler that starts one stored DownloadModel through DownloadManager.startModel with the
 * stored flag, then dismisses the confirmation dialog.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;
import com.android.model.DownloadModel;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadManager host;
    public final DownloadModel downloadModel;
    public final boolean flag;
    public final TipsDialog dialog;

    public DownloadClickListener(DownloadManager host, DownloadModel downloadModel, boolean flag, TipsDialog dialog) {
        this.host = host;
        this.downloadModel = downloadModel;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The model and flag are captured when the dialog is built, so later changes to the
        // caller's variables do not affect this click.
        this.host.startModel(this.downloadModel, this.flag);
        this.dialog.dismiss();
    }

}
