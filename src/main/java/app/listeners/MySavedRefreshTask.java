/*
 * Puts a page of saved items into the saved screen's list. A blank keyword marks a first page, so
 * the adapter's data is cleared before the new items are added; otherwise they are appended. It
 * then ends load-more, sets the refresh spinner from fromCache, and reruns the selection callback
 * when select-all is active. It may also show the download button, and it finishes with
 * checkAndRefresh.
 */
package app.listeners;

import android.view.View;
import java.util.List;

import app.common.util.AppHelper;
import app.ui.action.SimpleAction;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedRefreshTask implements Runnable {
   public final SlidMenu_MySavedActivity activity;
   public final String keyword;
   public final List items;
   public final boolean fromCache;

   public MySavedRefreshTask(SlidMenu_MySavedActivity activity, String keyword, List items, boolean fromCache) {
      this.activity = activity;
      this.keyword = keyword;
      this.items = items;
      this.fromCache = fromCache;
   }

   @Override
   public final void run() {
      SlidMenu_MySavedActivity savedActivity = this.activity;
      String currentKeyword = this.keyword;
      List newItems = this.items;
      boolean fromCache = this.fromCache;
      // The list is shown and the state view hidden before items arrive.
      savedActivity.savedList.setVisibility(View.VISIBLE);
      savedActivity.stateView.showContent();
      // first page: drop the previously loaded items
      if (AppHelper.isBlank(currentKeyword)) {
         savedActivity.adapter.getData().clear();
      }

      savedActivity.adapter.addData(newItems);
      savedActivity.adapter.loadMoreComplete();
      // Items that came from the cache leave the refresh spinner running; fresh items stop it.
      if (fromCache) {
         savedActivity.refreshLayout.setRefreshing(true);
      } else {
         savedActivity.refreshLayout.setRefreshing(false);
      }

      // The selection callback runs only when the selection bar is shown and select-all is on, and
      // only after the new items are already in the adapter.
      if (savedActivity.getController().isBarShown()) {
         if (savedActivity.getController().isSelectAll()) {
            SimpleAction callback = savedActivity.selectionListener;
            if (callback != null) {
               callback.run();
            }
         }
      }

      // downloadFab.show() is called only with a blank cursor, a hidden button and no selection mode
      // active.
      if (AppHelper.isBlank(savedActivity.cursor) && !savedActivity.downloadFab.isShown() && !savedActivity.getController().isBarShown()) {
         savedActivity.downloadFab.show();
      }

      savedActivity.checkAndRefresh();
   }
}
