/*
 * Runs when an ad on the follows screen is dismissed. It turns the AppFlags setting off, hides the
 * follows badge under FOLLOWS_BADGE_KEY and then opens the download screen. These three steps run
 * in that order on each dismissal.
 */
package app.listeners;

import java.util.Objects;

import app.ads.DismissListener;
import app.ads.AdFreeTimer;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsDismissListener implements DismissListener {
    public final SlidMenu_FollowsActivity followsActivity;

    public FollowsDismissListener(SlidMenu_FollowsActivity followsActivity) {
        this.followsActivity = followsActivity;
    }

    @Override
    public final void onDismiss() {
        SlidMenu_FollowsActivity followsActivity = this.followsActivity;
        Objects.requireNonNull(followsActivity);
        AppFlags.setEnabled(false);
        followsActivity.hideBadge(SlidMenu_FollowsActivity.FOLLOWS_BADGE_KEY);
        AdFreeTimer holder = AdFreeTimer.AdFreeTimerHolder.instance;
        // The launch goes through the shared AdFreeTimer's startActivityWithAdFlag, so that class
        // decides how the ad flag is attached to the new screen.
        holder.startActivityWithAdFlag(followsActivity, DownloadActivity.class);
    }
}
