/*
 * Lowers the download thread limit by one when tapped. It reads the current number from the
 * on-screen text and writes the result to the label, the download manager and the stored
 * DOWNLOAD_COUNT preference.
 */
package app.listeners;

import android.view.View;

import app.config.PrefsStore;
import app.download.manager.DownloadManager;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class DownloadCountDecrementListener implements View.OnClickListener {
   public final SettingActivity activity;

   public DownloadCountDecrementListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity settingActivity = this.activity;
      // parseInt throws NumberFormatException if the label does not hold a plain integer.
      Integer decremented = Integer.parseInt(settingActivity.downloadCountText.getText().toString()) - 1;
      Integer count = decremented;
      // Clamps at 1: text "3" gives 2, while "2" and "1" both give 1, so the limit never reaches
      // 0.
      if (decremented <= 1) {
         count = 1;
      }

      settingActivity.downloadCountText.setText("" + count);
      DownloadManager.Holder.INSTANCE.setMaxThreadCount(count);
      PrefsStore.Holder.INSTANCE.putInt("DOWNLOAD_COUNT", count);
   }
}
