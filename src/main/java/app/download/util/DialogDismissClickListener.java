/*
 * Click handler that dismisses the TipsDialog given at construction, with no other effect.
 */
package app.download.util;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissClickListener(TipsDialog tipsDialog) {
        this.dialog = tipsDialog;
    }
}
