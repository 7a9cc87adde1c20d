/*
 * Holds the favorite-user fragment and a TagSortDialog as a TagSortDialog.TagSortListener; it
 * overrides no methods, so it adds no behavior of its own.
 */
package app.listeners2;

import app.dialog.TagSortDialog;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteDialogCallback implements TagSortDialog.TagSortListener {

    public final Favorite_UserFragment fragment;
    public final TagSortDialog dialog;

    public FavoriteDialogCallback(Favorite_UserFragment fragment, TagSortDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
