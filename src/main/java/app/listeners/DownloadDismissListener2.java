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
      // Runs after the ad closes. It disables the flag and hides the history badge, then opens
      // history with request code 60.
      AppFlags.setEnabled(false);
      homeActivity.hideBadge(DownloadActivity.BADGE_HISTORY_TAG);
      AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(homeActivity, HistoryActivity.class, 60);
   }
}
