/*
 * Re-runs a search from a tapped history entry. The entry's title becomes the query on both the
 * fragment and its search activity, and a SaveSearchHistoryTask for that title is queued on the
 * fixed thread pool. The view pager then moves to page 1.
 */
package app.listeners2;

import android.view.View;

import com.android.model.SearchHistoryModel;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class SearchHistoryItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Search_HistoryFragment fragment;
    public SearchHistoryItemClickListener(Search_HistoryFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SearchHistoryModel model = (SearchHistoryModel)fragment.historyAdapter.getItem(position);
        AppHelper.hideKeyboard(fragment.searchActivity);
        fragment.query = model.getTitle();
        fragment.searchActivity.queryText = model.getTitle();
        String title = model.getTitle();
        // Saving is queued on the pool, while the pager switch below happens right away on this
        // thread.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SaveSearchHistoryTask(fragment,title));
        fragment.searchActivity.viewPager.setCurrentItem(1);
    }
}
