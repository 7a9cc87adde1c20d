package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainAddClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public MainAddClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      // This only registers a drawer listener. The work happens in MainDrawerFollowsListener when it
      // fires.
      mainActivity.setDrawerListener(new MainDrawerFollowsListener(mainActivity));
   }
}
