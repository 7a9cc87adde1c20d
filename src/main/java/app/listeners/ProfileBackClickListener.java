/*
 * Sends a tap on this view to the profile screen's onBackPressed, so an on-screen back control
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final UserProfileActivity profileActivity;

    public ProfileBackClickListener(UserProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.profileActivity.onBackPressed();
    }
}
