/*
 * Click handler for a bulletin TipsDialog that opens the bulletin's website when one is set, then
 * dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import com.android.model.BulletinModel;

import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainBulletinClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public final BulletinModel bulletin;

  public final TipsDialog dialog;

  public MainBulletinClickListener(MainActivity activity, BulletinModel bulletin, TipsDialog dialog) {
    this.activity = activity;
    this.bulletin = bulletin;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    MainActivity activity = this.activity;
    BulletinModel bulletin = this.bulletin;
    BaseDialog baseDialog = this.dialog;
    // A blank website skips opening a URL; in either case the dialog is dismissed below, so the
    // click always closes it.
    if (!AppHelper.isBlank(bulletin.getWebsite())) {
      ActivityUtils.openUrl(activity, bulletin.getWebsite());
    }
    baseDialog.dismiss();
  }
}
