/*
 * A tap on the account header does not act by itself. It registers a
 * MainActivityDrawerOpenListener for the main screen through setDrawerListener, and any further
 * action belongs to that listener.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainAccountHeaderClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public MainAccountHeaderClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      mainActivity.setDrawerListener(new MainActivityDrawerOpenListener(mainActivity));
   }
}
