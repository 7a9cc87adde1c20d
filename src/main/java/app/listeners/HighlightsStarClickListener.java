/*
 * Click handler that toggles whether a FavoriteTagModel is a favorite, using the Boolean stored as
 * the star icon's tag as the current state.
 */
package app.listeners;

import android.view.View;

import app.download.util.FavoriteController;
import app.ui.util.ResourceHelper;
import com.android.model.FavoriteTagModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class HighlightsStarClickListener implements View.OnClickListener {

  public final HeiglightsActivity activity;

  public final FavoriteTagModel tagModel;

  public HighlightsStarClickListener(HeiglightsActivity activity, FavoriteTagModel tagModel) {
    this.activity = activity;
    this.tagModel = tagModel;
  }

  @Override
  public final void onClick(View v) {
    HeiglightsActivity activity = this.activity;
    FavoriteTagModel tagModel = this.tagModel;
    // The tag is negated to get the new state; for example, a tag of true gives false, which
    // removes the favorite. A null tag throws on unboxing.
    activity.loading = !(Boolean) activity.favTagIcon.getTag();
    if (activity.loading) {
      FavoriteController.FavoriteControllerHolder.instance.addFavoriteTag(tagModel);
    } else {
      FavoriteController.FavoriteControllerHolder.instance.removeFavoriteTag(tagModel);
    }
    // Icon and tag are updated after the controller call, so the next click reads the state just
    // applied.
    activity.favTagIcon.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(activity.loading ? R.drawable.icon_vector_star : R.drawable.icon_vector_no_star));
    activity.favTagIcon.setTag(activity.loading);
  }
}
