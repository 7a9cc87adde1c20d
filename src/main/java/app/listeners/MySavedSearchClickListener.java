/*
 * Click handler that opens SearchActivity from the saved screen via ActivityUtils.startActivity;
 * the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedSearchClickListener implements View.OnClickListener {

  public final SlidMenu_MySavedActivity activity;

  public MySavedSearchClickListener(SlidMenu_MySavedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SlidMenu_MySavedActivity activity = this.activity;
    // The saved activity serves as the launching context, and no extras are passed to the search
    // screen.
    ActivityUtils.startActivity(activity, SearchActivity.class);
  }
}
