/*
 * On a click in the favorites screen, starts SearchActivity through ActivityUtils. The favorites
 * activity is the launching context, and no extras are passed along.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class OpenSearchClickListener implements View.OnClickListener {
   public final SlidMenu_FavoriteActivity activity;

   public OpenSearchClickListener(SlidMenu_FavoriteActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SlidMenu_FavoriteActivity favoriteActivity = this.activity;
      Objects.requireNonNull(favoriteActivity);
      ActivityUtils.startActivity(favoriteActivity, SearchActivity.class);
   }
}
