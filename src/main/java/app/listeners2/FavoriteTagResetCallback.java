/*
 * When the completion fires, it clears the fragment's pageModel and then calls resetList and
 * loadData in that order, so loadData runs with no page model set.
 */
package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagResetCallback implements CompletionListener {
    public final Favorite_TagFragment fragment;

    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadData();
    }

    public FavoriteTagResetCallback(Favorite_TagFragment fragment) {
        this.fragment = fragment;
    }
}
