/*
 * Dismiss callback on the stories screen that clears the AppFlags flag, hides the stories badge
 * and opens DownloadActivity through AdFreeTimer's startActivityWithAdFlag.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesDismissListener implements DismissListener {

  public final SlidMenu_StoriesActivity activity;

  public StoriesDismissListener(SlidMenu_StoriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    // The activity is used through its HomeActivity type, which supplies hideBadge.
    HomeActivity activity = this.activity;
    AppFlags.setEnabled(false);
    activity.hideBadge(SlidMenu_StoriesActivity.STORIES_BADGE_TAG);
    AdFreeTimer.AdFreeTimerHolder.instance.startActivityWithAdFlag(activity, DownloadActivity.class);
  }
}
