/*
 * RxJava consumer that removes an emitted FavoriteUserModel from the favorite-user adapter, found
 * by item rather than by position, and reloads page 1 when the list becomes empty.
 */
package app.listeners2;

import com.android.model.FavoriteUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public final class FavoriteRemoveConsumer implements io.reactivex.functions.Consumer {

    public final Favorite_UserFragment fragment;

    public FavoriteRemoveConsumer(Favorite_UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Favorite_UserFragment fragment = this.fragment;
        FavoriteUserModel userModel = (FavoriteUserModel) obj;

        // A null model or a missing adapter is ignored.
        if (userModel != null && fragment.adapter != null) {
            int position = fragment.adapter.getItemPosition(userModel);

            // A position of -1 means the model is not in the adapter, so nothing is removed or
            // reloaded.
            if (position != -1) {
                fragment.adapter.removeAt(position);

                if (fragment.adapter.getItemCount() == 0) {
                    fragment.page = 1;
                    fragment.loadFavoriteUsers();
                }
            }
        }
    }
}
