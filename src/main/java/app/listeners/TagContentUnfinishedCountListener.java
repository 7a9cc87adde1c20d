/*
 * Receives a count and shows it as the download badge on the tag content screen. The count passes
 * through unchanged, so a count of 3 produces a badge call with 3.
 */
package app.listeners;

import app.listener.IntListener;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentUnfinishedCountListener implements IntListener {

  public final TagContentActivity activity;

  public TagContentUnfinishedCountListener(TagContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgress(int count) {
    TagContentActivity activity = this.activity;
    HomeActivity.BadgeParams badgeParams = TagContentActivity.BADGE_CONTENT;
    activity.showDownloadBadge(count);
  }
}
