/*
 * Removes one row from the favorite-user list when a boolean callback reports false, and reloads
 * from page 1 once the list becomes empty. The fragment and row position are fixed at
 * construction, so the position must still match the adapter's rows when the callback fires.
 */
package app.listeners2;

import app.listener.BooleanListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteDeleteCallback implements BooleanListener {

    public final Favorite_UserFragment fragment;
    public final int position;

    public FavoriteDeleteCallback(Favorite_UserFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onStateChanged(boolean result) {
        Favorite_UserFragment fragment = this.fragment;
        int position = this.position;

        // Only a false result changes the list; a true result leaves it untouched.
        if (!result) {
            // Any exception from removal or reload, such as a position past the end of the
            // adapter, is printed and swallowed, so the callback never throws.
            try {
                fragment.adapter.removeAt(position);

                if (fragment.adapter.getItemCount() == 0) {
                    fragment.page = 1;
                    fragment.loadFavoriteUsers();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
