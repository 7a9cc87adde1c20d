/*
 * On a swipe-to-refresh in the saved screen, resets the paging cursor and then loads saved items,
 * so loading begins from the first page instead of continuing after the last one.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final SlidMenu_MySavedActivity activity;

   public SavedRefreshListener(SlidMenu_MySavedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      SlidMenu_MySavedActivity savedActivity = this.activity;
      savedActivity.resetCursor();
      savedActivity.loadSaved();
   }
}
