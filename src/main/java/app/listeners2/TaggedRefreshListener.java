/*
 * Swipe-to-refresh handler for tagged posts: it resets the list and requests tagged posts again,
 * leaving pageModel unchanged, unlike the two account consumers, which clear it first.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Profile_TaggedFragment fragment;

    public TaggedRefreshListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Profile_TaggedFragment fragment = this.fragment;

        fragment.resetList();
        fragment.requestTaggedPosts();
    }
}
