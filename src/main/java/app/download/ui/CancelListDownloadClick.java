/*
 * Click listener that only dismisses its TipsDialog; it is the cancel button of the mobile-data
 * reminder that checkDataAndDownloadModels shows for a model list.
 */
package app.download.ui;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class CancelListDownloadClick implements View.OnClickListener {
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CancelListDownloadClick(TipsDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
