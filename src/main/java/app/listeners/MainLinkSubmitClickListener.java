/*
 * OK handler for the main screen's add-link dialog. It reads the entered link, asks the activity
 * to run a StringDownloadAction for it through the permission check, and closes the dialog.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.dialog.AddLinkDialog;
import app.ui.action.BasePermissionActivity;
import app.ui.action.StringDownloadAction;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainLinkSubmitClickListener implements View.OnClickListener {
    public final AddLinkDialog linkDialog;
    public final MainActivity mainActivity;

    public MainLinkSubmitClickListener(MainActivity mainActivity, AddLinkDialog addLinkDialog) {
        this.mainActivity = mainActivity;
        this.linkDialog = addLinkDialog;
    }

    @Override
    public final void onClick(View view) {
        BasePermissionActivity mainActivity1 = this.mainActivity;
        AddLinkDialog addLinkDialog = this.linkDialog;
        Objects.requireNonNull(mainActivity1);
        // The text is read before dismiss, while the input still holds it; an empty input is
        // passed on as an empty string.
        String linkValue = addLinkDialog.linkInput.getText().toString();
        // The download is not started directly; it is wrapped as an action and handed to
        // checkPermissionThen.
        mainActivity1.checkPermissionThen(new StringDownloadAction(mainActivity1, linkValue));
        addLinkDialog.dismiss();
    }
}
