/*
 * Opens the profile page for the activity's username via InstagramHelper. The username field is
 * read at click time, so changes made after construction apply.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstagramHelper.openProfilePage(activity, activity.username);
    }
}
