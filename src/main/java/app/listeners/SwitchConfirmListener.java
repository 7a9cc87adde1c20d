/*
 * Finishes a switch change in the downloads screen. A reverting change unchecks the switch. A
 * change that needs confirmation first runs the fast-save ad flow with a SwitchDialogListener. Any
 * other change checks the switch and runs AddAccountPrompt.checkLoginUser.
 */
package app.listeners;

import android.widget.Switch;

import java.util.Objects;

import app.ads.FastSaveAdManager;
import app.callback.SimpleCallback;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class SwitchConfirmListener implements SimpleCallback {
   public final DownloadActivity activity;
   public final Switch switchView;
   public final boolean reverting;
   public final boolean needsConfirm;

   public SwitchConfirmListener(DownloadActivity activity, Switch switchView, boolean reverting, boolean needsConfirm) {
      this.activity = activity;
      this.switchView = switchView;
      this.reverting = reverting;
      this.needsConfirm = needsConfirm;
   }

   @Override
   public final void onComplete() {
      DownloadActivity downloadActivity = this.activity;
      Switch toggle = this.switchView;
      boolean isReverting = this.reverting;
      boolean confirmFirst = this.needsConfirm;
      Objects.requireNonNull(downloadActivity);
      // A null switch turns the whole callback into a no-op.
      if (toggle != null) {
         // reverting is tested before needsConfirm, so when both are true the switch is simply
         // unchecked and no ad is loaded.
         if (isReverting) {
            toggle.setChecked(false);
         } else if (confirmFirst) {
            FastSaveAdManager.FastSaveHolder.INSTANCE.loadAndShow(downloadActivity, new SwitchDialogListener(downloadActivity, toggle));
         } else {
            toggle.setChecked(true);
            app.download.util.AddAccountPrompt.checkLoginUser();
         }
      }
   }
}
