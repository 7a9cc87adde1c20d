/*
 * When OK is tapped, passes the sort dialog's filter to the caller's confirm listener. The filter
 * field is read at click time, so tag choices made after wiring are included.
 */
package app.dialog;

import android.view.View;

public final class FilterConfirmClickListener implements View.OnClickListener {
    public final SortFilterDialog dialog;
    public final SortFilterDialog.FilterConfirmListener listener;

    public FilterConfirmClickListener(SortFilterDialog dialog, SortFilterDialog.FilterConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        SortFilterDialog dialog = this.dialog;
        listener.onConfirm(dialog.filter);
    }
}
