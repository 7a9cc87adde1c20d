/*
 * Toggles a user's favourite state from a star icon. The icon's view tag carries the current
 * state, and each tap flips it. The tap updates the favourite controller singleton, then redraws
 * the star to match.
 */
package app.download.ui2;

import android.view.View;
import android.widget.ImageView;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;

import com.android.model.FavoriteUserModel;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class FavoriteToggleListener2 implements View.OnClickListener {
    public final ImageView icon;
    public final FavoriteUserModel model;

    public FavoriteToggleListener2(ImageView imageView, FavoriteUserModel favoriteUserModel) {
        this.icon = imageView;
        this.model = favoriteUserModel;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.icon;
        FavoriteUserModel favoriteUserModel = this.model;
        // The tag must already hold a Boolean; a null tag fails when unboxed. XOR with true
        // negates it, so a tag of false gives z true, meaning the user is being added.
        boolean z = true ^ ((Boolean) imageView.getTag()).booleanValue();
        if (z) {
            FavoriteController.FavoriteControllerHolder.instance.addFavoriteUser(favoriteUserModel);
        } else {
            FavoriteController.FavoriteControllerHolder.instance.removeFavoriteUser(favoriteUserModel);
        }
        imageView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(z ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
        // Writing the new state back to the tag makes the next tap invert it again.
        imageView.setTag(Boolean.valueOf(z));
    }
}
