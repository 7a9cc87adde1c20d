/*
 * Click handler for the add-user row of UserManagerDialog; it starts the Instagram login through
 * InstagramHelper with the dialog's context and a false flag.
 */
package app.dialog;

import android.view.View;

import app.download.util.InstagramHelper;

public final class ManagerAddClickListener implements android.view.View.OnClickListener {

    public final UserManagerDialog dialog;

    public ManagerAddClickListener(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InstagramHelper.openLogin(dialog.getContext(), false);
    }
}
