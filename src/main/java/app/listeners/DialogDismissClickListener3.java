/*
 * Click handler that closes the TipsDialog it was built with, so any view it is set on dismisses
 * that dialog.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DialogDismissClickListener3 implements View.OnClickListener {

    public final TipsDialog dialog;

    public DialogDismissClickListener3(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
