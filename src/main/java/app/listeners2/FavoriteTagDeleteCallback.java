/*
 * Reacts to the end of deleting one favorite tag. Once the busy flag turns false, it removes the
 * row at the stored position, and if the list is then empty it reloads from page 1.
 */
package app.listeners2;

import app.listener.BooleanListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

public final class FavoriteTagDeleteCallback implements BooleanListener {
    public final Favorite_TagFragment fragment;
    public final int position;
    public FavoriteTagDeleteCallback(Favorite_TagFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStateChanged(boolean busy) {
        if (!busy) {
            // Any exception from the removal or the reload is printed and otherwise ignored.
            try {
                fragment.tagAdapter.removeAt(position);
                if (fragment.tagAdapter.getItemCount() == 0) {
                    fragment.currentPage = 1;
                    fragment.loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
