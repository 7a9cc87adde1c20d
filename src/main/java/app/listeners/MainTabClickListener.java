/*
 * Click handler that switches MainActivity to page index 1 and then closes the drawer.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainTabClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MainActivity activity = this.activity;
    // The index is fixed, so this handler always selects the same page.
    activity.selectPage(1);
    activity.closeDrawer();
  }
}
