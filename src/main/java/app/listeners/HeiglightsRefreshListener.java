/*
 * Pull-to-refresh listener for HeiglightsActivity. It scrolls the list to the top first and then
 * reloads the tag content, so the reload begins with the view already at the top.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HeiglightsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HeiglightsActivity activity;

    public HeiglightsRefreshListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.scrollToTop();
        this.activity.loadTagContent();
    }
}
