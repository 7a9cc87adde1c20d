/*
 * Loads the selected login user from the session manager into the main activity. It then posts a
 * MainActivityInitTask carrying the same user id to the UI thread.
 */
package app.listeners;

import java.util.Objects;

import app.download.util.SessionManager;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainLoadRunnable implements Runnable {
   public final MainActivity activity;
   public final String userId;

   public MainLoadRunnable(MainActivity activity, String userId) {
      this.activity = activity;
      this.userId = userId;
   }

   @Override
   public final void run() {
      MainActivity mainActivity = this.activity;
      String id = this.userId;
      Objects.requireNonNull(mainActivity);
      mainActivity.loginUser = SessionManager.SessionManagerHolder.instance.loadSelectedUser();
      // The init task is queued only after loginUser is set, so it sees the loaded user when it
      // runs.
      ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new MainActivityInitTask(mainActivity, id));
   }
}
