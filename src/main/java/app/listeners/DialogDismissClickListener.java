/*
 * Click listener that closes the UserSortDialog it was built with. The dialog is referenced
 * through its BaseDialog type and dismissed on every click, with nothing passed back to the
 * activity.
 */
package app.listeners;

import android.view.View;

import app.dialog.UserSortDialog;
import app.ui.BaseDialog;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final UserSortDialog dialog;

    public DialogDismissClickListener(UserSortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog baseDialog = dialog;
        int i = RecentUserActivity.UNSET_CODE;
        baseDialog.dismiss();
    }
}
