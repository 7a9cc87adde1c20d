/*
 * Starts AccountIconActivity with the profile's username, full name, icon url and user id as
 * extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

/**
 * Click listener for profile icon
 * Opens the account icon screen for the shown user
 */
public final class UserProfileIconClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileIconClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserProfileActivity host = activity;

        // These four SEND_USER_* keys match the ones MySavedItemClickListener puts on its
        // ShowActivity intent.
        Intent intent = new Intent(host, AccountIconActivity.class);
        intent.putExtra("SEND_USER_USERNAME", host.username);
        intent.putExtra("SEND_USER_NAME", host.fullName);
        intent.putExtra("SEND_USER_ICON_URL", host.userIconUrl);
        intent.putExtra("SEND_USER_ID", host.userId);

        // This is a plain start: there is no liveness check and no result request.
        ActivityUtils.startActivity(host, intent);
    }
}
