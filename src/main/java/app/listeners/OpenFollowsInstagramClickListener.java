/*
 * On a click in the follows screen, opens the service's home page through
 * InstagramHelper.openInBrowser with the activity as context. The stories screen's listener makes
 * the same call with the same arguments.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class OpenFollowsInstagramClickListener implements View.OnClickListener {
   public final SlidMenu_FollowsActivity activity;

   public OpenFollowsInstagramClickListener(SlidMenu_FollowsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SlidMenu_FollowsActivity followsActivity = this.activity;
      Objects.requireNonNull(followsActivity);
      InstagramHelper.openInBrowser(followsActivity, true, "https://www.instagram.com/");
   }
}
