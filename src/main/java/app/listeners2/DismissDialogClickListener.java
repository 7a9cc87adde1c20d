/*
 * Click handler that closes the SortFilterDialog it was built with; the clicked view is ignored.
 */
package app.listeners2;

import android.view.View;

import app.dialog.SortFilterDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final SortFilterDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(SortFilterDialog dialog) {
        this.dialog = dialog;
    }
}
