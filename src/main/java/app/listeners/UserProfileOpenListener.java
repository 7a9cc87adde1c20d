/*
 * On a click, opens the user profile screen from the show screen, passing the user's name,
 * username, icon URL and id as intent extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileOpenListener implements View.OnClickListener {
    private final ShowActivity activity;
    private final String userName;
    private final String userUsername;
    private final String userIconUrl;
    private final String userId;

    /**
     * All four values are fixed at construction, so a listener made for one user keeps opening
     * that user even if the screen later shows another.
     */
    public UserProfileOpenListener(ShowActivity activity, String userName, String userUsername, String userIconUrl, String userId) {
        this.activity = activity;
        this.userName = userName;
        this.userUsername = userUsername;
        this.userIconUrl = userIconUrl;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        ShowActivity a = activity;
        String un = userName;
        String uu = userUsername;
        String ui = userIconUrl;
        String uid = userId;
        // Null fields are passed through unchanged, since Intent.putExtra accepts null strings.
        Intent intent = new Intent(a, UserProfileActivity.class);
        intent.putExtra("SEND_USER_NAME", un);
        intent.putExtra("SEND_USER_USERNAME", uu);
        intent.putExtra("SEND_USER_ICON_URL", ui);
        intent.putExtra("SEND_USER_ID", uid);
        ActivityUtils.startActivity(a, intent);
    }
}
