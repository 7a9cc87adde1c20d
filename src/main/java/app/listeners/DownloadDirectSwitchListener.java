/*
 * Routes a change of the auto-download switch on the download screen through checkPermissionThen.
 * The switch and its new state go to a SwitchConfirmListener, built with false as its last flag,
 * which carries the change forward.
 */
package app.listeners;

import android.widget.Switch;

import app.download.ui2.RecentAdapter;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadDirectSwitchListener implements RecentAdapter.AutoDownloadListener {

  public final DownloadActivity activity;

  public DownloadDirectSwitchListener(DownloadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Switch switchView, boolean isChecked) {
    DownloadActivity activity = this.activity;
    activity.checkPermissionThen(new SwitchConfirmListener(activity, switchView, isChecked, false));
  }
}
