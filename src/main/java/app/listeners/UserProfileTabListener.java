/*
 * Forwards each count passed to onProgress straight to the profile screen's showDownloadBadge.
 */
package app.listeners;

import app.listener.IntListener;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileTabListener implements IntListener {
    private final UserProfileActivity activity;

    public UserProfileTabListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public final void onProgress(int count) {
        HomeActivity.BadgeParams badgeParams = UserProfileActivity.BADGE_DOWNLOAD_TAG;
        // The count is used as given, with no clamping of zero or negative values.
        activity.showDownloadBadge(count);
    }
}
