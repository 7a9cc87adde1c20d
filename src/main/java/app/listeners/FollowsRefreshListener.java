/*
 * Swipe-to-refresh handler for the follows list that reloads the list from its beginning.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SlidMenu_FollowsActivity followsActivity;

    public FollowsRefreshListener(SlidMenu_FollowsActivity followsActivity) {
        this.followsActivity = followsActivity;
    }

    @Override
    public final void onRefresh() {
        SlidMenu_FollowsActivity followsActivity = this.followsActivity;
        // The cursor is reset before loadFollows so the load starts again from the first page and
        // does not continue from the last position.
        followsActivity.resetCursor();
        followsActivity.loadFollows();
    }
}
