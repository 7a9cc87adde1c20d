/*
 * Toggles a tag as a favorite. The star button's view tag holds the current state as a Boolean. A
 * click flips it, adds or removes the tag through FavoriteController, swaps the star icon and
 * writes the new state back to the tag.
 */
package app.listeners;

import android.view.View;

import com.android.model.FavoriteTagModel;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagFavoriteClickListener implements View.OnClickListener {
    public final TagContentActivity activity;
    public final FavoriteTagModel favoriteTag;

    public TagFavoriteClickListener(TagContentActivity activity, FavoriteTagModel favoriteTag) {
        this.activity = activity;
        this.favoriteTag = favoriteTag;
    }

    @Override
    public final void onClick(View view) {
        TagContentActivity activity = this.activity;
        FavoriteTagModel favoriteTag = this.favoriteTag;

        // The button's tag must already hold a Boolean, or the unboxing throws; the negated value
        // is the new state, stored in activity.loading.
        boolean loading = !(Boolean) activity.favButton.getTag();
        activity.loading = loading;
        // For example, a tag of false gives true, so the tag is added and the filled star is
        // shown, while a tag of true removes it and shows the empty star.
        if (loading) {
            FavoriteController.FavoriteControllerHolder.instance.addFavoriteTag(favoriteTag);
        } else {
            FavoriteController.FavoriteControllerHolder.instance.removeFavoriteTag(favoriteTag);
        }
        activity.favButton.setImageDrawable(activity.loading ? ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_star) : ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_no_star));
        // The new state is written back so the next click flips it again.
        activity.favButton.setTag(activity.loading);
    }
}
