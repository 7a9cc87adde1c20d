/*
 * Listener for the fast-save ad flow started from settings. If the flow fails, the auto-download
 * switch is turned on anyway. When it is dismissed, AddAccountPrompt.checkLoginUser runs.
 */
package app.listeners;

import app.ads.FastSaveAdManager;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public class SettingDialogCallback implements FastSaveAdManager.FastSaveListener {
   public final SettingActivity activity;

   public SettingDialogCallback(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailed() {
      this.activity.autoDownloadSwitch.setChecked(true);
   }

   @Override
   public void dismiss() {
      app.download.util.AddAccountPrompt.checkLoginUser();
   }
}
