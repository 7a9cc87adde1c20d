/*
 * Click handler that only dismisses the TipsDialog it was built with, used as a dialog's cancel
 * action.
 */
package app.download.ui2;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final TipsDialog dialog;

    public DialogDismissListener2(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
