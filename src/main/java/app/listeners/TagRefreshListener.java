/*
 * On a swipe-to-refresh, resets the tag screen's list and requests content again. Unlike
 * TagContentCallback, it leaves endCursor as it is.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final TagContentActivity activity;

   public TagRefreshListener(TagContentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      TagContentActivity tagActivity = this.activity;
      tagActivity.resetList();
      tagActivity.requestContent();
   }
}
