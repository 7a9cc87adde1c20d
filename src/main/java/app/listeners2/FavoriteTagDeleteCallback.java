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
        // Acts only when the state turns not busy, using the position fixed when this callback was
        // created.
        if (!busy) {
            try {
                fragment.adapter.t(position);
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.pageNumber = 1;
                    fragment.loadPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
