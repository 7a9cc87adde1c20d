/*
 * When the completion fires, the tagged posts are requested again. The paging model is cleared
 * before the list is reset, so requestTaggedPosts does not reuse the earlier paging model.
 */
package app.listeners2;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedResetListener implements CompletionListener {
    public final Profile_TaggedFragment fragment;
    public TaggedResetListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.requestTaggedPosts();
    }
}
