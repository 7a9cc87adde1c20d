/*
 * Click handler bound to a sort/filter dialog that only dismisses it. No filter value is read or
 * applied here.
 */
package app.listeners2;

import android.view.View;

import app.dialog.SortFilterDialog;

public final class FilterDismissClickListener implements View.OnClickListener {
    public final SortFilterDialog dialog;
    public FilterDismissClickListener(SortFilterDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
