/*
 * Reloads the stories screen whenever a login user is emitted through an RxJava stream. The
 * emitted user is cast but not passed on to reloadStories.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesLoginCallback implements io.reactivex.functions.Consumer {
   public final SlidMenu_StoriesActivity activity;

   public StoriesLoginCallback(SlidMenu_StoriesActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      SlidMenu_StoriesActivity storiesActivity = this.activity;
      LoginUserModel user = (LoginUserModel) result;
      storiesActivity.reloadStories();
   }
}
