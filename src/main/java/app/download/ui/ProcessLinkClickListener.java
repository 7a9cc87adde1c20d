/*
 * Confirm button of the reminder from startDownloadLink: when clicked, it sends the stored link
 * and flag straight to processLink, which skips the mobile-data check, and then closes the dialog.
 */
package app.download.ui;

import android.view.View;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class ProcessLinkClickListener implements View.OnClickListener {

    public final LinkDownloadHandler handler;
    public final String link;
    /**
     * Carries the caller's autoDownload argument. It is not the IS_AUTO_DOWNLOAD preference that
     * startDownloadLink reads.
     */
    public final boolean isAutoDownload;
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        LinkDownloadHandler handler = this.handler;
        String link = this.link;
        boolean isAutoDownload = this.isAutoDownload;
        BaseDialog dialog = this.dialog;
        handler.processLink(link, isAutoDownload);
        dialog.dismiss();
    }

    public ProcessLinkClickListener(LinkDownloadHandler handler, String link, boolean isAutoDownload, TipsDialog dialog) {
        this.handler = handler;
        this.link = link;
        this.isAutoDownload = isAutoDownload;
        this.dialog = dialog;
    }
}
