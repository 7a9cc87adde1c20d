/*
 * Opens the recent-user screen for a result when the dismiss callback fires, going through the
 * ad-free timer with request code 60, the same code the history listener uses, so both screens
 * return under one code.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class DownloadRecentUserDismissListener implements DismissListener {
    public final DownloadActivity activity;

    public DownloadRecentUserDismissListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onDismiss() {
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(this.activity, RecentUserActivity.class, 60);
    }
}
