/*
 * Closes the SimpleSortFilterDialog fixed at construction when the attached view is clicked, and
 * does nothing else.
 */
package app.listeners2;

import android.view.View;

import app.dialog.SimpleSortFilterDialog;

public final class FavoriteTagDialogDismissListener implements View.OnClickListener {
    public final SimpleSortFilterDialog dialog;
    public FavoriteTagDialogDismissListener(SimpleSortFilterDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
