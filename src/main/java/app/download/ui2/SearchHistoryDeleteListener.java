/*
 * Deletes a search-history entry off the UI thread by handing DeleteSearchHistoryTask to the fixed
 * thread pool. That task removes rows with a matching title and, if any were removed, updates the
 * list on the UI thread.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.SearchHistoryModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.thread.ThreadPoolManager;

public final class SearchHistoryDeleteListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final BaseViewHolder holder;
    public final SearchHistoryModel model;

    public SearchHistoryDeleteListener(SearchHistoryAdapter adapter, BaseViewHolder holder, SearchHistoryModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryAdapter adapter = this.adapter;
        SearchHistoryModel model = this.model;
        // The database work runs on the pool so the click handler returns without blocking the UI
        // thread.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DeleteSearchHistoryTask(adapter, model));
    }
}
