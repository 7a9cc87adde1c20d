/*
 * Dismiss listener from the ads package for the user profile screen. It disables AppFlags, hides
 * the download badge and then opens the download screen through AdFreeTimer.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileDismissListener implements DismissListener {
    public final UserProfileActivity activity;
    public UserProfileDismissListener(UserProfileActivity activity) { this.activity = activity; }

    @Override
    public final void onDismiss() {
        UserProfileActivity act = this.activity;
        // The flag and badge are cleared before navigation starts, so both are already reset when
        // the download screen opens.
        AppFlags.setEnabled(false);
        act.hideBadge(UserProfileActivity.BADGE_DOWNLOAD_TAG);
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityWithAdFlag(act, DownloadActivity.class);
    }
}
