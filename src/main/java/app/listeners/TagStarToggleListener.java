/*
 * BooleanListener that applies a favorite state to a tag on TagContentActivity: it stores the
 * state, adds the tag to favorites when true, and updates the star button.
 */
package app.listeners;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import com.android.model.FavoriteTagModel;

import app.listener.BooleanListener;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagStarToggleListener implements BooleanListener {

  public final TagContentActivity activity;

  public final FavoriteTagModel tagModel;

  public TagStarToggleListener(TagContentActivity activity, FavoriteTagModel tagModel) {
    this.activity = activity;
    this.tagModel = tagModel;
  }

  @Override
  public final void onStateChanged(boolean state) {
    TagContentActivity activity = this.activity;
    FavoriteTagModel tagModel = this.tagModel;
    // The incoming state becomes both the activity's loading flag and the button tag; for example,
    // true adds the favorite and shows icon_vector_star.
    activity.loading = state;
    if (activity.loading) {
      FavoriteController.FavoriteControllerHolder.instance.addFavoriteTag(tagModel);
    }
    activity.favButton.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(activity.loading ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
    // The Boolean tag records the state now shown on the button.
    activity.favButton.setTag(activity.loading);
  }
}
