/*
 * Pull-to-refresh handler for the user search results. It calls showUsers on the fragment's held
 * users list and then stops the spinner. No new search or request is started from here.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.FavoriteUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_UserFragment;

public final class SearchUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Search_UserFragment fragment;

    @Override
    public final void onRefresh() {
        Search_UserFragment fragment = this.fragment;
        java.util.List<FavoriteUserModel> list = fragment.users;
        // With users still null, for example before any search has finished, showUsers is skipped
        // and only the spinner is stopped.
        if (list != null) {
            fragment.showUsers(list);
        }
        // Runs on both paths, so the spinner never stays on after a pull.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    public SearchUserRefreshListener(Search_UserFragment fragment) {
        this.fragment = fragment;
    }
}
