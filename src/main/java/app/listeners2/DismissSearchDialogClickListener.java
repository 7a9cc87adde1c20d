/*
 * Click handler that closes the given TipsDialog whatever view was clicked, and holds no other
 * state.
 */
package app.listeners2;

import android.view.View;

import app.ui.dialog.TipsDialog;

public final class DismissSearchDialogClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public DismissSearchDialogClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }
}
