/*
 * On a click in the highlights screen, opens the story highlights given by the activity's tagId
 * through InstagramHelper.openStoryHighlights, with the activity as the context for the launch.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsShareClickListener2 implements View.OnClickListener {
   public final HeiglightsActivity activity;

   public HighlightsShareClickListener2(HeiglightsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      HeiglightsActivity highlightsActivity = this.activity;
      InstagramHelper.openStoryHighlights(highlightsActivity, highlightsActivity.tagId);
   }
}
