/*
 * Click handler on the favorites screen that clears the AppFlags flag, hides the favorite badge
 * and opens DownloadActivity.
 */
package app.listeners;

import android.view.View;

import app.download.manager.AppFlags;
import app.media.task.ActivityUtils;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class FavoriteDownloadClickListener implements View.OnClickListener {

  public final SlidMenu_FavoriteActivity activity;

  public FavoriteDownloadClickListener(SlidMenu_FavoriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    HomeActivity activity = this.activity;
    // The flag and badge are reset first, so both are already cleared by the time DownloadActivity
    // is started.
    AppFlags.setEnabled(false);
    activity.hideBadge(SlidMenu_FavoriteActivity.FAVORITE_BADGE);
    ActivityUtils.startActivity(activity, DownloadActivity.class);
  }
}
