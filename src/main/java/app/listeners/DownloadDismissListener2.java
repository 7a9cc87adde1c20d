package app.listeners;

import java.util.Objects;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import app.ui.action.HomeActivity;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class DownloadDismissListener2 implements DismissListener {
   public final DownloadActivity activity;

   public DownloadDismissListener2(DownloadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss() {
      HomeActivity homeActivity = this.activity;
      Objects.requireNonNull(homeActivity);
      // Runs after the ad closes. It disables the flag and clears the download badge, then opens
      // history with request code 60.
      AppFlags.setEnabled(false);
      homeActivity.clearBadge(DownloadActivity.DOWNLOAD_BADGE);
      AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(homeActivity, HistoryActivity.class, 60);
   }
}
