/*
 * On a click in the tag screen, shows a UserManagerDialog built with true and the activity. It
 * does so only while the activity is alive, so no dialog is attached to a finishing or destroyed
 * activity.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagDialogClickListener implements View.OnClickListener {
   public final TagContentActivity activity;

   public TagDialogClickListener(TagContentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      TagContentActivity tagActivity = this.activity;
      Objects.requireNonNull(tagActivity);
      if (ActivityUtils.isActivityAlive(tagActivity)) {
         (new UserManagerDialog(true, tagActivity)).show();
      }

   }
}
