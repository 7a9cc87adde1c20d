/*
 * Click listener that only dismisses its TipsDialog; it is the cancel button of the mobile-data
 * reminder that checkDataAndDownloadLinks shows for a link list.
 */
package app.download.ui;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class CancelLinkListClick implements View.OnClickListener {
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CancelLinkListClick(TipsDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
