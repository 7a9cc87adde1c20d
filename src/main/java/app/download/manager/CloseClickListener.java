/*
 * Click handler that dismisses the given dialog and does nothing else.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class CloseClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public CloseClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
