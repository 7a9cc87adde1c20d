/*
 * Toggles a user's favorite state when its star is tapped. It reads the current state from the
 * star view's Boolean tag, then adds or removes the user through FavoriteController. Finally it
 * swaps the star image and stores the new state back in the tag.
 */
package app.download.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.model.FavoriteUserModel;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class FavoriteUserStarListener implements View.OnClickListener {
    public final ImageView starView;
    public final FavoriteUserModel userModel;

    public FavoriteUserStarListener(ImageView starView,FavoriteUserModel userModel) {
        this.starView = starView;
        this.userModel = userModel;
    }

    @Override public final void onClick(View v) {
        ImageView starView = this.starView;
        FavoriteUserModel userModel = this.userModel;
        // The tag must already be a Boolean or unboxing throws. A value of false means the user is
        // not starred yet, so this tap yields true and adds the user.
        boolean starred = !(Boolean) starView.getTag();
        if (starred) {
            FavoriteController.FavoriteControllerHolder.instance.addFavoriteUser(userModel);
        } else {
            FavoriteController.FavoriteControllerHolder.instance.removeFavoriteUser(userModel);
        }

        Drawable drawable = ResourceHelper.InstanceHolder.INSTANCE.getDrawable((starred ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
        starView.setImageDrawable(drawable);
        // Writing the state back makes the next tap flip from this new value rather than the old
        // one.
        starView.setTag(starred);
    }
}
