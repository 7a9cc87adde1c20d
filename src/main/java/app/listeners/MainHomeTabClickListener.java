/*
 * Handles a tap on the drawer's home entry. The main activity moves to its first page, and then
 * its drawer is closed.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainHomeTabClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public MainHomeTabClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      // Switches to page 0 before the drawer closes.
      mainActivity.selectPage(0);
      mainActivity.closeDrawer();
   }
}
