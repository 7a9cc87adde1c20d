/*
 * Receives download models from an RxJava stream and shows each one's downloading count as the
 * badge on the follows screen.
 */
package app.listeners;

import com.android.model.DownloadModel;

import java.util.Objects;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class DownloadingCountCallback implements io.reactivex.functions.Consumer {
   public final SlidMenu_FollowsActivity activity;

   public DownloadingCountCallback(SlidMenu_FollowsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      SlidMenu_FollowsActivity followsActivity = this.activity;
      // The cast assumes the stream emits DownloadModel; a null result fails at
      // getDownloadingCount.
      DownloadModel model = (DownloadModel) result;
      Objects.requireNonNull(followsActivity);
      followsActivity.updateBadge(model.getDownloadingCount());
   }
}
