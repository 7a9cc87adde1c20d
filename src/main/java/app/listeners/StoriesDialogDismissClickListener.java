/*
 * Each click dismisses the FilterContentDialog given at construction, calling dismiss through its
 * BaseDialog type; the listener keeps no other state.
 */
package app.listeners;

import android.view.View;

import app.dialog.FilterContentDialog;
import app.ui.BaseDialog;

public final class StoriesDialogDismissClickListener implements View.OnClickListener {
    public final FilterContentDialog dialog;

    public StoriesDialogDismissClickListener(FilterContentDialog filterContentDialog) {
        this.dialog = filterContentDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog state = this.dialog;
        state.dismiss();
    }
}
