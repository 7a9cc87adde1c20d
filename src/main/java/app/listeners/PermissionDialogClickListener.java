/*
 * On a click in settings, shows a LanguageDialog, but only while the settings activity is still
 * alive.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.dialog.LanguageDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public PermissionDialogClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity settingActivity = this.activity;
      Objects.requireNonNull(settingActivity);
      // Showing a dialog on a finishing or destroyed activity can fail with a window error, so the
      // show is skipped in that case.
      if (ActivityUtils.isActivityAlive(settingActivity)) {
         (new LanguageDialog(settingActivity)).show();
      }

   }
}
