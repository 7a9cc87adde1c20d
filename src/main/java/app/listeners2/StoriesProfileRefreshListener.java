/*
 * Pull-to-refresh handler that calls resetList and then loadStories. Unlike the login consumers,
 * it keeps the current model.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Profile_StoriesFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.resetList();
        fragment.loadStories();
    }

    public StoriesProfileRefreshListener(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }
}
