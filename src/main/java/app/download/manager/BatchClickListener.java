/*
 * Click handler for a confirmation dialog. It starts the stored list of downloads through
 * DownloadManager.startSorted with the stored flag, then closes the dialog.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;

import java.util.List;

public final class BatchClickListener implements View.OnClickListener {
    public final DownloadManager host;
    public final List list;
    public final boolean flag;
    public final TipsDialog dialog;

    public BatchClickListener(DownloadManager host, List list, boolean flag, TipsDialog dialog) {
        this.host = host;
        this.list = list;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The downloads are started before the dialog is dismissed, so a failure in startSorted
        // leaves the dialog open.
        this.host.startSorted(this.list, this.flag);
        this.dialog.dismiss();
    }

}
