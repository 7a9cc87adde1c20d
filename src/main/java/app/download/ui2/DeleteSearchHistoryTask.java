package app.download.ui2;

import com.android.model.SearchHistoryModel;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;

/**
 * Deletes the search history rows whose title matches, then updates the adapter on the UI thread.
 */
public final class DeleteSearchHistoryTask implements Runnable {
    public final SearchHistoryAdapter adapter;
    public final SearchHistoryModel model;

    public DeleteSearchHistoryTask(SearchHistoryAdapter adapter, SearchHistoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void run() {
        SearchHistoryAdapter adapter = this.adapter;
        SearchHistoryModel model = this.model;
        synchronized (adapter) {
            // deleteAll returns the number of rows removed; the UI is updated only when at least
            // one row was deleted, so no match skips it.
            if (LitePal.deleteAll(SearchHistoryModel.class, "title=?", model.getTitle()) > 0) {
                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SearchHistorySaveTask(adapter, model));
            }
        }
    }
}
