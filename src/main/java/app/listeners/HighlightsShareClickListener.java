/*
 * Click handler that opens the story highlights for HeiglightsActivity's tagId through
 * InstagramHelper.openStoryHighlights.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsShareClickListener implements View.OnClickListener {

  public final HeiglightsActivity activity;

  public HighlightsShareClickListener(HeiglightsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    HeiglightsActivity activity = this.activity;
    // tagId is read at click time, so a value set after this listener was built is still used.
    InstagramHelper.openStoryHighlights(activity, activity.tagId);
  }
}
