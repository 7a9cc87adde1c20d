package app.listeners2;

import android.view.View;

import app.analytics.AnalyticsHolder;
import app.common.util.AppHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

/**
 * Applies one batch of feed items to the fragment. It reveals the list, clears the adapter data on
 * a blank query, hands the items on and sets the refresh spinner.
 */
public final class FeedLoadRunnable implements Runnable {
    public final Main_FeedFragment fragment;
    public final String query;
    public final java.util.ArrayList items;
    public final boolean fromCache;

    @Override
    public final void run() {
        Main_FeedFragment fragment = this.fragment;
        String str = this.query;
        java.util.ArrayList arrayList = this.items;
        boolean fromCache = this.fromCache;
        // Either view may be null, so each is checked before being shown.
        View view = fragment.browserIcon;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View feedList = fragment.feedList;
        if (feedList != null) {
            feedList.setVisibility(View.VISIBLE);
        }
        fragment.emptyStateView.showContent();
        // A blank query starts the list over; the first such load is reported once
        if (AppHelper.isBlank(str)) {
            fragment.feedAdapter.getData().clear();
            // isActive is cleared after the attempt even if logging threw, so a failed log is not
            // retried either.
            if (fragment.isActive) {
                AnalyticsHolder analyticsHolder = AnalyticsHolder.SingletonHolder.instance;
                try {
                    if (analyticsHolder.tracker != null) {
                        analyticsHolder.tracker.logEvent("feed_show", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.isActive = false;
            }
        }
        fragment.feedAdapter.addData(arrayList);
        fragment.feedAdapter.loadMoreComplete();
        // A cached copy (fromCache) keeps the spinner on while the network request runs; the network reply stops it.
        if (fromCache) {
            fragment.refreshLayout.setRefreshing(true);
        } else {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.reloadIfEmpty();
    }

    public FeedLoadRunnable(Main_FeedFragment fragment, String query, java.util.ArrayList items, boolean fromCache) {
        this.fragment = fragment;
        this.query = query;
        this.items = items;
        this.fromCache = fromCache;
    }
}
