/*
 * Dismisses the given TagSortDialog when the view is clicked, so one instance serves as that
 * dialog's cancel handler.
 */
package app.listeners2;

import android.view.View;

import app.dialog.TagSortDialog;

public final class FavoriteDialogCancelListener implements View.OnClickListener {

    public final TagSortDialog dialog;

    public FavoriteDialogCancelListener(TagSortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
