/*
 * A SwipeRefreshLayout with app colors that turns off its own refreshing state if it is still
 * refreshing ten seconds after setRefreshing(true). The timeout is one final Runnable that
 * setRefreshing posts and removes on the view.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.ResourceHelper;

import java.lang.ref.WeakReference;

import repost.share.instagram.videodownloader.photodownloader.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public final RefreshTimeoutTask refreshTimeout = new RefreshTimeoutTask(this);

    public MySwipeRefreshLayout(Context context, AttributeSet set) {
        super(context, set);
        ResourceHelper helper = ResourceHelper.InstanceHolder.INSTANCE;
        setProgressBackgroundColorSchemeColor(helper.getColor(R.color.color_swiperefresh_bg));
        setColorSchemeColors(helper.getColor(R.color.color_app_primary_invariant));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // A second setRefreshing(true) posts again without removing the first posting, so the
        // earliest posting ends the refresh.
        if (refreshing) {
            // stop the refresh automatically if it is still running after 10 seconds
            postDelayed(refreshTimeout, 10000L);
        } else {
            // removeCallbacks drops every pending posting of this runnable.
            removeCallbacks(refreshTimeout);
        }
    }

    /**
     * Holds the layout weakly. When run, it turns refreshing off only if it is still on, and that
     * call goes through the override and cancels the remaining postings.
     */
    public static class RefreshTimeoutTask implements Runnable {

        public final WeakReference<MySwipeRefreshLayout> layoutRef;

        public RefreshTimeoutTask(MySwipeRefreshLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            MySwipeRefreshLayout layout = layoutRef.get();
            if (layout != null) {
                if (layout.isRefreshing()) {
                    layout.setRefreshing(false);
                }
            }
        }
    }
}
