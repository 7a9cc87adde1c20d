/*
 * Pull-to-refresh handler for the tag search results. It shows the fragment's held tag list again
 * and stops the spinner, without starting any new request itself.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.FavoriteTagModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_TagFragment;

public final class SearchTagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Search_TagFragment fragment;

    @Override
    public final void onRefresh() {
        Search_TagFragment fragment = this.fragment;
        java.util.List<FavoriteTagModel> list = fragment.tags;
        // A null tags list skips showTags, so a refresh before any results arrive only stops the
        // spinner.
        if (list != null) {
            fragment.showTags(list);
        }
        // The spinner is stopped right away because the refresh is synchronous; only showTags on
        // the held list runs.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    public SearchTagRefreshListener(Search_TagFragment fragment) {
        this.fragment = fragment;
    }
}
