/*
 * Handles a change in favorite state on a profile. The new state is stored in the activity's
 * isLoading field, and the user is added through FavoriteController when the state is true. The
 * star or empty-star drawable is then set on favoriteButton, and the same boolean is stored as the
 * button's tag.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.model.FavoriteUserModel;

import app.download.util.FavoriteController;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileStarListener implements BooleanListener {
    private final UserProfileActivity activity;
    private final FavoriteUserModel favoriteUser;

    public UserProfileStarListener(UserProfileActivity activity, FavoriteUserModel favoriteUser) {
        this.activity = activity;
        this.favoriteUser = favoriteUser;
    }

    public final void onStateChanged(boolean isFavorite) {
        UserProfileActivity a = activity;
        FavoriteUserModel f = favoriteUser;
        
        a.isLoading = isFavorite;
        // Only the true case reaches the controller; a false state changes the icon and tag but
        // leaves the favorites unchanged.
        if (a.isLoading) {
            FavoriteController favoriteController = FavoriteController.FavoriteControllerHolder.instance;
            favoriteController.addFavoriteUser(f);
        }

        ImageView favBtn = a.favoriteButton;
        Drawable drawable;
        if (a.isLoading) {
            ResourceHelper resHelper = ResourceHelper.InstanceHolder.INSTANCE;
            drawable = resHelper.getDrawable(R.drawable.icon_vector_star);
        } else {
            ResourceHelper resHelper = ResourceHelper.InstanceHolder.INSTANCE;
            drawable = resHelper.getDrawable(R.drawable.icon_vector_no_star);
        }
        favBtn.setImageDrawable(drawable);
        boolean loading = a.isLoading;
        // The tag holds the boxed Boolean, so code reading it back gets the state last set here.
        a.favoriteButton.setTag(loading);
    }
}
