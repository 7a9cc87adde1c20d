/*
 * Hands a loaded post list to the profile posts fragment reached through the callback. When the
 * fragment's root view exists, it shows the formatted post count as the action bar's selected
 * title. Any exception, including a failed cast of the callback, is printed and dropped.
 */
package app.download.ui2;

import app.listeners2.ProfilePostCallback;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostsUpdater implements Runnable {
    private final List posts;
    private final PostListAdapter.PostItemCallback callback;

    public ProfilePostsUpdater(PostListAdapter.PostItemCallback callback, List posts) {
        this.callback = callback;
        this.posts = posts;
    }

    @Override
    public final void run() {
        try {
            Profile_PostFragment fragment = ((ProfilePostCallback) callback).fragment;
            fragment.posts = posts;
            // A null list counts as zero posts, but the null itself is still stored on the
            // fragment.
            int count = posts != null ? posts.size() : 0;
            if (fragment.rootView != null) {
                String text = fragment.formatCount(count);
                fragment.actionBar.setSelectedTitle(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
