/*
 * Handles swipe-to-refresh on profile posts by resetting the list and loading posts again; unlike
 * PostLoginConsumer, it leaves the stored pageModel as it was.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Profile_PostFragment fragment;

    public PostsRefreshListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Profile_PostFragment fragment = this.fragment;

        fragment.resetList();
        fragment.loadPosts();
    }
}
