/*
 * On a click in the stories screen, opens the service's home page through
 * InstagramHelper.openInBrowser with the activity as context. The follows screen's listener makes
 * the same call with the same arguments.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class OpenStoriesInstagramClickListener implements View.OnClickListener {
   public final SlidMenu_StoriesActivity activity;

   public OpenStoriesInstagramClickListener(SlidMenu_StoriesActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SlidMenu_StoriesActivity storiesActivity = this.activity;
      Objects.requireNonNull(storiesActivity);
      InstagramHelper.openInBrowser(storiesActivity, true, "https://www.instagram.com/");
   }
}
