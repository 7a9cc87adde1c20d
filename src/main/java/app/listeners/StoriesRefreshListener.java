/*
 * Swipe-to-refresh listener that asks SlidMenu_StoriesActivity to reload its stories each time a
 * refresh gesture fires.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final SlidMenu_StoriesActivity activity;

  public StoriesRefreshListener(SlidMenu_StoriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh() {
    this.activity.reloadStories();
  }
}
