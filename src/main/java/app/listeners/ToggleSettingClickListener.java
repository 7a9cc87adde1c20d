/*
 * Flips the cover-image switch when tapped, taking the activity's downloadCoverImage field as the
 * current state.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class ToggleSettingClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public ToggleSettingClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity settingActivity = this.activity;
      // XOR with true negates the flag, so false checks the switch and true unchecks it.
      settingActivity.coverImageSwitch.setChecked(settingActivity.downloadCoverImage ^ true);
   }
}
