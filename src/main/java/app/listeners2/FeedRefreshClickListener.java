/*
 * Click handler that opens the drawer of the fragment's main activity. It starts no reload of the
 * feed itself.
 */
package app.listeners2;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedRefreshClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;
    public FeedRefreshClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.mainActivity.openDrawer();
    }
}
