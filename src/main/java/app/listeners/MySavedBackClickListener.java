/*
 * Click handler that routes a tap to SlidMenu_MySavedActivity's onBackPressed, so the button
 * behaves like the back action.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedBackClickListener implements View.OnClickListener {

  public final SlidMenu_MySavedActivity activity;

  public MySavedBackClickListener(SlidMenu_MySavedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SlidMenu_MySavedActivity activity = this.activity;
    activity.onBackPressed();
  }
}
