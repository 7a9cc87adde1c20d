/*
 * Swipe-to-refresh handler for the home fragment. The list is reset before loadList runs, so the
 * load works on the reset list and not on the old rows.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Main_HomeFragment fragment;
    public HomeSwipeRefreshListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onRefresh() {
        Main_HomeFragment home = fragment;
        home.resetList();
        home.loadList();
    }
}
