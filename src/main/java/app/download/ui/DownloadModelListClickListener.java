/*
 * Confirm button of the mobile-data reminder from checkDataAndDownloadModels: when clicked, it
 * passes the stored models and flag to LinkDownloadHandler.downloadModels and then closes the
 * dialog.
 */
package app.download.ui;

import android.view.View;

import java.util.List;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class DownloadModelListClickListener implements View.OnClickListener {

    public final LinkDownloadHandler handler;
    public final List models;
    /**
     * Only matters when the list has exactly one model, because downloadModels does not pass the
     * flag to DownloadResetTask.
     */
    public final boolean autoDownload;
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        LinkDownloadHandler handler = this.handler;
        List models = this.models;
        boolean autoDownload = this.autoDownload;
        BaseDialog dialog = this.dialog;
        handler.downloadModels(models, autoDownload);
        dialog.dismiss();
    }

    public DownloadModelListClickListener(LinkDownloadHandler handler, List models, boolean autoDownload, TipsDialog dialog) {
        super();
        this.handler = handler;
        this.models = models;
        this.autoDownload = autoDownload;
        this.dialog = dialog;
    }
}
