package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainTabClickListener2 implements View.OnClickListener {
   public final MainActivity activity;

   public MainTabClickListener2(MainActivity activity) {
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
