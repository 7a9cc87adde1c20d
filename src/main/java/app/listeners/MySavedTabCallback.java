/*
 * Passes each integer from IntListener.onProgress, unchanged, to the saved screen's updateBadge,
 * so the badge on that screen follows whatever value is reported.
 */
package app.listeners;

import app.listener.IntListener;
import app.ui.action.HomeActivity;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedTabCallback implements IntListener {
   public final SlidMenu_MySavedActivity activity;

   public MySavedTabCallback(SlidMenu_MySavedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgress(int value) {
      SlidMenu_MySavedActivity savedActivity = this.activity;
      HomeActivity.BadgeParams badge = SlidMenu_MySavedActivity.SAVED_BADGE_KEY;
      savedActivity.updateBadge(value);
   }
}
