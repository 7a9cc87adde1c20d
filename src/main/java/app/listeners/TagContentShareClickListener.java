/*
 * Click handler that opens the hashtag page for TagContentActivity's tagName through
 * InstagramHelper.openHashtagPage.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentShareClickListener implements View.OnClickListener {

  public final TagContentActivity activity;

  public TagContentShareClickListener(TagContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    TagContentActivity activity = this.activity;
    // tagName is read at click time, so a value set after this listener was built is still used.
    InstagramHelper.openHashtagPage(activity, activity.tagName);
  }
}
