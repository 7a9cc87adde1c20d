/*
 * Keeps the auto-download setting and its background service in step. Each toggle copies the new
 * state onto the settings activity and starts or stops FastSaverService to match. It then saves
 * the choice under IS_AUTO_DOWNLOAD. The service is started only when it is not already running
 * and stopped only when it is running, so repeated toggles issue no duplicate start or stop calls.
 */
package app.listeners;

import android.os.Build;
import android.widget.CompoundButton;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.download.util.ServiceIntents;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;
import repost.share.instagram.videodownloader.photodownloader.service.FastSaverService;

public final class AutoDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final SettingActivity activity;

   public AutoDownloadSwitchListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      SettingActivity settingActivity = this.activity;
      settingActivity.autoDownload = isChecked;
      if (isChecked) {
         if (!AppHelper.isServiceRunning(FastSaverService.class)) {
            // On API 26 and later a service must be started with startForegroundService; older
            // releases use plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
               settingActivity.startForegroundService(ServiceIntents.serviceIntent);
            } else {
               settingActivity.startService(ServiceIntents.serviceIntent);
            }
         }
      } else if (AppHelper.isServiceRunning(FastSaverService.class)) {
         settingActivity.stopService(ServiceIntents.serviceIntent);
      }

      PrefsStore.Holder.INSTANCE.putBoolean("IS_AUTO_DOWNLOAD", isChecked);
   }
}
