/*
 * Confirm button of the mobile-data reminder from checkDataAndDownloadLinks: when clicked, it
 * passes the stored links to LinkDownloadHandler.downloadLinks and then closes the dialog.
 */
package app.download.ui;

import android.view.View;

import java.util.List;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;

public final class DownloadLinksClickListener implements View.OnClickListener {

    public final LinkDownloadHandler handler;
    public final List links;
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        LinkDownloadHandler handler = this.handler;
        List links = this.links;
        BaseDialog dialog = this.dialog;
        // Runs before dismiss, so if downloadLinks throws, the dialog is left open.
        handler.downloadLinks(links);
        dialog.dismiss();
    }

    public DownloadLinksClickListener(LinkDownloadHandler handler, List links, TipsDialog dialog) {
        this.handler = handler;
        this.links = links;
        this.dialog = dialog;
    }
}
