/*
 * Click handler that routes a tap to SlidMenu_StoriesActivity's onBackPressed, so the button
 * behaves like the back action.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesBackClickListener implements View.OnClickListener {

  public final SlidMenu_StoriesActivity activity;

  public StoriesBackClickListener(SlidMenu_StoriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SlidMenu_StoriesActivity activity = this.activity;
    activity.onBackPressed();
  }
}
