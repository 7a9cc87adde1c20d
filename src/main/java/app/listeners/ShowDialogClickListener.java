/*
 * Click handler in ShowActivity that builds and shows a new UserManagerDialog, passing true and
 * the activity, on each tap.
 */
package app.listeners;

import android.view.View;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final ShowActivity activity;

    public ShowDialogClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShowActivity showActivity = activity;
        // The dialog is created only while ActivityUtils reports the activity alive; otherwise the
        // tap is ignored.
        if (ActivityUtils.isActivityAlive(showActivity)) {
            new UserManagerDialog(true, showActivity).show();
        }
    }
}
