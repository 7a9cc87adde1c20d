/*
 * Saves a search title to history, updating the row whose title matches instead of adding a
 * duplicate.
 */
package app.listeners2;

import com.android.model.SearchHistoryModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class SaveSearchHistoryTask implements Runnable {
    public final Search_HistoryFragment fragment;
    public final String title;

    @Override
    public final void run() {
        Search_HistoryFragment fragment = this.fragment;
        // Shares the fragment lock with ClearSearchHistoryTask, so a save and a clear-all never
        // run at the same time.
        synchronized (fragment) {
            SearchHistoryModel model = new SearchHistoryModel();
            model.setTitle(this.title);
            model.saveOrUpdate("title=?", this.title);
        }
    }

    public SaveSearchHistoryTask(Search_HistoryFragment fragment, String str) {
        this.fragment = fragment;
        this.title = str;
    }
}
