/*
 * When the completion listener reports completion, reloads the stories screen's list; nothing from
 * the completion itself is passed along.
 */
package app.listeners;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesActivityCallback implements CompletionListener {
   public final SlidMenu_StoriesActivity activity;

   public StoriesActivityCallback(SlidMenu_StoriesActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete() {
      this.activity.reloadStories();
   }
}
