/*
 * Click handler that asks MainActivity to query products; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.queryProducts();
  }
}
