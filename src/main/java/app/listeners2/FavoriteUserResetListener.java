/*
 * When the completion fires, the favorite-user list is reloaded. The paging model is cleared
 * before the list is reset, so the following loadFavoriteUsers call does not reuse the earlier
 * paging model.
 */
package app.listeners2;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteUserResetListener implements CompletionListener {
    public final Favorite_UserFragment fragment;
    public FavoriteUserResetListener(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadFavoriteUsers();
    }
}
