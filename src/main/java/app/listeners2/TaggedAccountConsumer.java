/*
 * RxJava consumer that reloads tagged posts from scratch on any emission: it clears the stored
 * page model, resets the list, and requests tagged posts again.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedAccountConsumer implements io.reactivex.functions.Consumer {

    public final Profile_TaggedFragment fragment;

    public TaggedAccountConsumer(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        this.fragment.pageModel = null;
        this.fragment.resetList();
        this.fragment.requestTaggedPosts();
    }
}
