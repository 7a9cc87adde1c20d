/*
 * Confirm button of the mobile-data reminder from checkDataAndDownloadModel: when clicked, it
 * passes the stored model and flag to LinkDownloadHandler.downloadModel and then closes the
 * dialog.
 */
package app.download.ui;

import android.view.View;

import com.android.model.DownloadModel;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class DownloadModelClickListener implements View.OnClickListener {
    public final LinkDownloadHandler handler;
    public final DownloadModel model;
    /**
     * Passed through unchanged; when true, downloadModel may show a DownloadCheckDialog before it
     * queues anything.
     */
    public final boolean autoDownload;
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        LinkDownloadHandler handler = this.handler;
        DownloadModel model = this.model;
        boolean autoDownload = this.autoDownload;
        BaseDialog dialog = this.dialog;
        handler.downloadModel(model, autoDownload);
        dialog.dismiss();
    }

    public DownloadModelClickListener(LinkDownloadHandler handler, DownloadModel model, boolean autoDownload, TipsDialog dialog) {
        super();
        this.handler = handler;
        this.model = model;
        this.autoDownload = autoDownload;
        this.dialog = dialog;
    }
}
