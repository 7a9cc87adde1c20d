/*
 * Click handler that starts SearchActivity from the feed fragment's context through ActivityUtils;
 * the view argument is unused.
 */
package app.listeners2;

import android.view.View;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;

    @Override
    public final void onClick(View v) {
        // getContext() is read at click time, and a Fragment returns null there once it is
        // detached, so the fragment should still be attached when the click arrives.
        ActivityUtils.startActivity(this.fragment.getContext(), SearchActivity.class);
    }

    public OpenSearchClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
