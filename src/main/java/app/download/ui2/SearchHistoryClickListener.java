/*
 * Fills the search box with a tapped history entry's title. It acts only when the adapter's
 * activity is a SearchActivity and the title is not blank.
 */
package app.download.ui2;

import android.app.Activity;
import android.view.View;

import app.common.util.AppHelper;

import com.android.model.SearchHistoryModel;

import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter presenter;
    public final SearchHistoryModel history;

    public SearchHistoryClickListener(SearchHistoryAdapter searchHistoryAdapter, SearchHistoryModel searchHistoryModel) {
        presenter = searchHistoryAdapter;
        history = searchHistoryModel;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryAdapter searchHistoryAdapter = presenter;
        SearchHistoryModel searchHistoryModel = history;
        // Any other host activity makes the tap a no-op.
        Activity activity = searchHistoryAdapter.activity;
        if (activity instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) activity;
            String title = searchHistoryModel.getTitle();
            // Blank titles are ignored, so the current query is not cleared.
            if (!AppHelper.isBlank(title)) {
                searchActivity.queryEditText.setText(title);
                // The cursor is placed after the last character so typing continues at the end of
                // the title.
                searchActivity.queryEditText.setSelection(title.length());
            }
        }
    }
}
