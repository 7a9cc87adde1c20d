/*
 * Starts a download for the link typed into the add-link dialog: the typed text is wrapped in a
 * download action, run behind the activity's permission check, and the dialog is then closed.
 */
package app.listeners;

import android.view.View;

import app.dialog.AddLinkDialog;
import app.ui.action.StringDownloadAction;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreSearchClickListener implements View.OnClickListener {
    public final ExploreActivity activity;
    public final AddLinkDialog dialog;

    public ExploreSearchClickListener(ExploreActivity explorerActivity, AddLinkDialog addLinkDialog) {
        this.activity = explorerActivity;
        this.dialog = addLinkDialog;
    }

    @Override
    public final void onClick(View view) {
        AddLinkDialog addLinkDialog = dialog;
        ExploreActivity explorerActivity = activity;
        // The text is read when the button is clicked, so any edit made up to the tap is included.
        String obj = addLinkDialog.linkInput.getText().toString();
        explorerActivity.checkPermissionThen(new StringDownloadAction(explorerActivity, obj));
        // The dismiss runs unconditionally once the action has been handed to the permission
        // check.
        dialog.dismiss();
    }
}
