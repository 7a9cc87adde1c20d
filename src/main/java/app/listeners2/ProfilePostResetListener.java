/*
 * When the completion fires, the profile post list is reloaded. The paging model is cleared before
 * the list is reset, so the following loadPosts call does not reuse the earlier paging model.
 */
package app.listeners2;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostResetListener implements CompletionListener {
    public final Profile_PostFragment fragment;
    public ProfilePostResetListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadPosts();
    }
}
