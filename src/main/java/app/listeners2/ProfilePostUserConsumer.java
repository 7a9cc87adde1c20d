package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

/**
 * Every emitted value, whatever it is, restarts loading of the profile posts.
 */
public final class ProfilePostUserConsumer implements io.reactivex.functions.Consumer {
    public final Profile_PostFragment fragment;

    @Override
    public final void accept(Object obj) {
        Profile_PostFragment fragment = this.fragment;
        // Clearing endCursor before loadPosts makes the reload start over rather than continue
        // paging.
        fragment.endCursor = null;
        fragment.resetList();
        fragment.loadPosts();
    }

    public ProfilePostUserConsumer(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
}
