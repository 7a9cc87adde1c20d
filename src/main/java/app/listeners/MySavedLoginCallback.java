/*
 * RxJava consumer that stores the emitted LoginUserModel on SlidMenu_MySavedActivity and then
 * resets the saved list.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedLoginCallback implements io.reactivex.functions.Consumer {

  public final SlidMenu_MySavedActivity activity;

  public MySavedLoginCallback(SlidMenu_MySavedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object t) {
    SlidMenu_MySavedActivity activity = this.activity;
    LoginUserModel user = (LoginUserModel) t;
    // loginUser is set before resetSaved, so the reset runs with the new user in place.
    activity.loginUser = user;
    activity.resetSaved();
  }
}
