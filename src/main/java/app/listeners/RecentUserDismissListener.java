/*
 * When an ad is dismissed, opens the recent-user screen from the download activity and expects a
 * result back, with the ad flag applied by AdFreeTimer.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserDismissListener implements DismissListener {
    public final DownloadActivity activity;

    public RecentUserDismissListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        DownloadActivity activity = this.activity;
        // The request code passed is 60, and the activity's result handling must use the same
        // value to recognise this return.
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(activity, RecentUserActivity.class, 60);
    }
}
