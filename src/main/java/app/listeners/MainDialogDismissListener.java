/*
 * Closes the given tips dialog when its button is clicked.
 */
package app.listeners;

import android.view.View;

import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

/**
 * Dismiss listener for dialogs
 */
public final class MainDialogDismissListener implements View.OnClickListener {

    public final TipsDialog dialog;

    public MainDialogDismissListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BaseDialog activeDialog = dialog;
        int state = MainActivity.REQUEST_NONE;
        // Dismissing is the only effect; nothing is handed back to the main activity.
        activeDialog.dismiss();
    }
}
