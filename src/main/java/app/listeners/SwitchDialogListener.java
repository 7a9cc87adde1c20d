/*
 * FastSaveListener tied to a Switch: on dismiss it runs AddAccountPrompt.checkLoginUser, and on
 * failure it sets the switch back to checked.
 */
package app.listeners;

import android.widget.Switch;

import app.ads.FastSaveAdManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public class SwitchDialogListener implements FastSaveAdManager.FastSaveListener {

  public final Switch switchView;

  public SwitchDialogListener(DownloadActivity downloadActivity, Switch switchView) {
    this.switchView = switchView;
  }

  @Override
  public void dismiss() {
    app.download.util.AddAccountPrompt.checkLoginUser();
  }

  @Override
  public void onFailed() {
    this.switchView.setChecked(true);
  }
}
