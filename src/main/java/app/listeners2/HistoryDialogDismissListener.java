/*
 * Click handler that dismisses the SortFilterDialog it was built with, whichever view inside that
 * dialog it is attached to.
 */
package app.listeners2;

import android.view.View;

import app.dialog.SortFilterDialog;

public final class HistoryDialogDismissListener implements View.OnClickListener {
    public final SortFilterDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public HistoryDialogDismissListener(SortFilterDialog dialog) {
        this.dialog = dialog;
    }
}
