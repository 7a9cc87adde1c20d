/*
 * Toggles whether a user is a favorite. It flips the state kept in the star ImageView's tag, adds
 * or removes the user through the shared FavoriteController, then redraws the star and stores the
 * new state back in the tag.
 */
package app.download.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.model.FavoriteUserModel;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * 收藏/取消按钮点击
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final ImageView imageView;
    public final FavoriteUserModel favoriteModel;

    public FavoriteToggleListener(ImageView imageView, FavoriteUserModel model) {
        this.imageView = imageView;
        this.favoriteModel = model;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        FavoriteUserModel favoriteModel = this.favoriteModel;
        
        // The tag must already hold a Boolean; a missing tag fails on unboxing.
        boolean currentState = (Boolean) imageView.getTag();
        boolean newState = !currentState;
        
        if (newState) {
            FavoriteController controller = FavoriteController.FavoriteControllerHolder.instance;
            controller.addFavoriteUser(favoriteModel);
        } else {
            FavoriteController controller = FavoriteController.FavoriteControllerHolder.instance;
            controller.removeFavoriteUser(favoriteModel);
        }
        
        Drawable drawable = ResourceHelper.InstanceHolder.INSTANCE.getDrawable(
            newState ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star);
        imageView.setImageDrawable(drawable);
        // Storing the new state keeps the next click's flip in step with the star that is drawn.
        imageView.setTag(newState);
    }
}
