/*
 * On a swipe refresh, resets the recent user paging and then loads users. The reset comes first so
 * that loadUsers runs against the reset paging state.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RecentUserActivity activity;

    public RecentUserRefreshListener(RecentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetPaging();
        activity.loadUsers();
    }
}
