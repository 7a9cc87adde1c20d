/*
 * RxJava consumer that receives a DownloadModel and shows its downloading count on
 * SlidMenu_FavoriteActivity's download badge.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class FavoriteDownloadCountCallback implements io.reactivex.functions.Consumer {

  public final SlidMenu_FavoriteActivity activity;

  public FavoriteDownloadCountCallback(SlidMenu_FavoriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object t) {
    SlidMenu_FavoriteActivity activity = this.activity;
    // The item must be a DownloadModel; another type throws ClassCastException, and a null item
    // fails at getDownloadingCount.
    DownloadModel model = (DownloadModel) t;
    activity.showDownloadBadge(model.getDownloadingCount());
  }
}
