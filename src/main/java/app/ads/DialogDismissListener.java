/*
 * Click listener that closes the AdFreeDialog it was built with, whichever view was clicked.
 */
package app.ads;

import android.view.View;

import app.dialog.AdFreeDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AdFreeDialog dialog;

    public DialogDismissListener(AdFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
