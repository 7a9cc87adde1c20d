/*
 * Runnable that records a search keyword as a SearchHistoryModel, passing the keyword as the
 * title=? condition so a matching row is updated rather than duplicated.
 */
package app.listeners;

import com.android.model.SearchHistoryModel;

import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchHistorySaveTask implements Runnable {

  public final SearchActivity activity;

  public final String keyword;

  public SearchHistorySaveTask(SearchActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override
  public final void run() {
    SearchActivity activity = this.activity;
    String keyword = this.keyword;
    // Synchronizing on the activity lets only one save for that activity run at a time.
    synchronized (activity) {
      SearchHistoryModel history = new SearchHistoryModel();
      history.setTitle(keyword);
      history.saveOrUpdate("title=?", keyword);
    }
  }
}
