/*
 * IntListener that forwards each reported count to SlidMenu_FavoriteActivity's showDownloadBadge.
 */
package app.listeners;

import app.listener.IntListener;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class FavoriteCountListener implements IntListener {

  public final SlidMenu_FavoriteActivity activity;

  public FavoriteCountListener(SlidMenu_FavoriteActivity activity) {
    this.activity = activity;
  }

  /**
   * No range check happens here, so zero or negative values reach showDownloadBadge exactly as
   * given.
   */
  @Override
  public final void onProgress(int progress) {
    SlidMenu_FavoriteActivity activity = this.activity;
    HomeActivity.BadgeParams badgeParams = SlidMenu_FavoriteActivity.FAVORITE_BADGE;
    activity.showDownloadBadge(progress);
  }
}
