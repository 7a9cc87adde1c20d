/*
 * Each value emitted to this consumer asks the tagged fragment to request its posts again.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedProfileRefreshListener implements io.reactivex.functions.Consumer {
    public final Profile_TaggedFragment fragment;
    public TaggedProfileRefreshListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        // The emitted value must be a String, because the cast throws for any other type.
        String value = (String) obj;
        fragment.requestTaggedPosts();
    }
}
