/*
 * Click handler that gives MainActivity a new MainDrawerOpenedListener; each click creates and
 * sets a fresh listener.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainNavClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainNavClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MainActivity activity = this.activity;
    activity.setDrawerListener(new MainDrawerOpenedListener(activity));
  }
}
