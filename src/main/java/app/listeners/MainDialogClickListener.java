/*
 * Click handler that shows a UserManagerDialog over MainActivity and then closes the drawer.
 */
package app.listeners;

import android.view.View;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainDialogClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MainActivity activity = this.activity;
    // Both steps are skipped when the activity is no longer alive, so no dialog is shown on a
    // finishing activity.
    if (ActivityUtils.isActivityAlive(activity)) {
      new UserManagerDialog(true, activity).show();
      activity.closeDrawer();
    }
  }
}
