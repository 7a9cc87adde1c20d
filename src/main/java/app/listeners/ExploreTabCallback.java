/*
 * Takes each integer reported through IntListener.onProgress and hands it, unchanged, to the
 * explore screen's showDownloadBadge, so the explore screen's download badge follows whatever
 * value is reported.
 */
package app.listeners;

import app.listener.IntListener;
import app.ui.action.HomeActivity;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreTabCallback implements IntListener {
   public final ExploreActivity activity;

   public ExploreTabCallback(ExploreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgress(int value) {
      ExploreActivity exploreActivity = this.activity;
      HomeActivity.BadgeParams badge = ExploreActivity.EXPLORE_BADGE;
      exploreActivity.showDownloadBadge(value);
   }
}
