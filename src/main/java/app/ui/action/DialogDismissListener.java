/*
 * Got it button handler for showDisclaimer; it dismisses the given dialog and does nothing else.
 */
package app.ui.action;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final TipsDialog dialog;
    public DialogDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
