/*
 * Removes one search history entry from the adapter, if it is still listed.
 */
package app.download.ui2;

import com.android.model.SearchHistoryModel;

public final class SearchHistorySaveTask implements Runnable {
    public final SearchHistoryAdapter presenter;
    public final SearchHistoryModel history;

    public SearchHistorySaveTask(SearchHistoryAdapter searchHistoryAdapter, SearchHistoryModel searchHistoryModel) {
        presenter = searchHistoryAdapter;
        history = searchHistoryModel;
    }

    @Override
    public final void run() {
        SearchHistoryAdapter searchHistoryAdapter = presenter;
        SearchHistoryModel searchHistoryModel = history;
        try {
            int position = searchHistoryAdapter.getItemPosition(searchHistoryModel);
            // getItemPosition gives -1 when the entry is not found, for example after an earlier
            // removal; removal is then skipped.
            if (position != -1) {
                searchHistoryAdapter.removeAt(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
