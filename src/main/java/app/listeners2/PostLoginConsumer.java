/*
 * RxJava consumer that reloads profile posts from scratch on any emission: it drops the stored
 * page model, resets the list, then requests posts again.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class PostLoginConsumer implements io.reactivex.functions.Consumer {

    public final Profile_PostFragment fragment;

    public PostLoginConsumer(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        this.fragment.pageModel = null;
        this.fragment.resetList();
        this.fragment.loadPosts();
    }
}
