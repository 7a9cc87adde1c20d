/*
 * On completion, restarts the tag screen from its first page by clearing endCursor, resetting the
 * list and requesting content anew. Unlike TagRefreshListener, it clears the cursor before the
 * request.
 */
package app.listeners;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentCallback implements CompletionListener {
   public final TagContentActivity activity;

   public TagContentCallback(TagContentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete() {
      TagContentActivity tagActivity = this.activity;
      tagActivity.endCursor = null;
      tagActivity.resetList();
      tagActivity.requestContent();
   }
}
