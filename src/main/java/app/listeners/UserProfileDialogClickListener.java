/*
 * Click handler that shows a UserManagerDialog over UserProfileActivity.
 */
package app.listeners;

import android.view.View;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileDialogClickListener implements View.OnClickListener {

  public final UserProfileActivity activity;

  public UserProfileDialogClickListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    UserProfileActivity activity = this.activity;
    // When the activity is no longer alive the click does nothing, so no dialog is attached to a
    // finishing activity.
    if (ActivityUtils.isActivityAlive(activity)) {
      new UserManagerDialog(true, activity).show();
    }
  }
}
