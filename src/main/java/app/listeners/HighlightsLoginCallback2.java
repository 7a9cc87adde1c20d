/*
 * Runs when a login user is emitted through an RxJava stream on the highlights screen. It drops
 * the activity's download model, scrolls to the top and loads the tag content again. The emitted
 * user itself is not passed on.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsLoginCallback2 implements io.reactivex.functions.Consumer {
   public final HeiglightsActivity activity;

   public HighlightsLoginCallback2(HeiglightsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      HeiglightsActivity highlightsActivity = this.activity;
      LoginUserModel user = (LoginUserModel) result;
      highlightsActivity.downloadModel = null;
      highlightsActivity.scrollToTop();
      highlightsActivity.loadTagContent();
   }
}
