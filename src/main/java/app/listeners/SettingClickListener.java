/*
 * Click handler that has SettingActivity check permissions and then run a SettingSwitchCallback
 * for that activity.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

  public final SettingActivity activity;

  public SettingClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SettingActivity activity = this.activity;
    // The callback is handed to checkPermissionThen rather than run directly.
    activity.checkPermissionThen(new SettingSwitchCallback(activity));
  }
}
