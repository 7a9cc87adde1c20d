/*
 * Toggles whether the shown user is a favorite when the profile's favorite button is clicked. The
 * current state is read from the button's view tag, inverted, written to the favorite controller,
 * and shown with a star or empty-star icon.
 */
package app.listeners;

import android.view.View;

import com.android.model.FavoriteUserModel;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileFavoriteClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final FavoriteUserModel user;

    public UserProfileFavoriteClickListener(UserProfileActivity userProfileActivity, FavoriteUserModel favoriteUserModel) {
        this.activity = userProfileActivity;
        this.user = favoriteUserModel;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActivity activity = this.activity;
        FavoriteUserModel user = this.user;
        try {
            // The button's tag must hold a Boolean. A null tag fails on unboxing and any other
            // type fails the cast; the catch then prints the error with no state, icon or
            // controller change. For example, a tag of true becomes false and the user is removed.
            activity.isLoading = !(Boolean) activity.favoriteButton.getTag();
            if (activity.isLoading) {
                FavoriteController.FavoriteControllerHolder.instance.addFavoriteUser(user);
            } else {
                FavoriteController.FavoriteControllerHolder.instance.removeFavoriteUser(user);
            }
            activity.favoriteButton.setImageDrawable(activity.isLoading ? ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_star)
                    : ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_no_star));
            // Writing the new Boolean back to the tag keeps the next click's inversion in step
            // with the icon.
            activity.favoriteButton.setTag(Boolean.valueOf(activity.isLoading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
