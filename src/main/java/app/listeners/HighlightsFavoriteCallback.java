/*
 * Applies a boolean favorite state for one tag on the highlights screen: the state is stored on
 * the activity, a true state adds the tag through the favorite controller, and the star icon and
 * its view tag are updated to match.
 */
package app.listeners;

import android.widget.ImageView;

import com.android.model.FavoriteTagModel;

import app.download.util.FavoriteController;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class HighlightsFavoriteCallback implements BooleanListener {
    public final HeiglightsActivity activity;
    public final FavoriteTagModel tag;

    public HighlightsFavoriteCallback(HeiglightsActivity heiglightsActivity, FavoriteTagModel favoriteTagModel) {
        this.activity = heiglightsActivity;
        this.tag = favoriteTagModel;
    }

    @Override
    public final void onStateChanged(boolean z) {
        HeiglightsActivity activity = this.activity;
        FavoriteTagModel tag = this.tag;
        activity.loading = z;
        // Only a true state writes to the favorite controller; a false state changes the icon and
        // the tag but makes no controller call here.
        if (activity.loading) {
            FavoriteController.FavoriteControllerHolder.instance.addFavoriteTag(tag);
        }
        ImageView favoriteView = activity.favTagIcon;
        ResourceHelper resourceHelper;
        int drawableId;
        if (activity.loading) {
            resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
            drawableId = R.drawable.icon_vector_star;
        } else {
            resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
            drawableId = R.drawable.icon_vector_no_star;
        }
        favoriteView.setImageDrawable(resourceHelper.getDrawable(drawableId));
        // The view tag keeps a Boolean copy of the state beside the drawable, so the state can be
        // read back from the view itself.
        activity.favTagIcon.setTag(Boolean.valueOf(activity.loading));
    }
}
