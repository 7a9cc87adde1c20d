/*
 * Click handler whose only action is to dismiss the tips dialog it was built with.
 */
package app.download.manager;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public DialogDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
