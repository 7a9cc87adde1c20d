/*
 * Runs when a dismiss callback from the ads package fires. It clears an app-wide flag, hides the
 * history badge on the download screen, and then opens the history screen for a result under
 * request code 60 through the ad-free timer.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class DownloadHistoryDismissListener implements DismissListener {
    public final DownloadActivity activity;

    public DownloadHistoryDismissListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onDismiss() {
        HomeActivity activity = this.activity;
        AppFlags.setEnabled(false);
        activity.hideBadge(DownloadActivity.BADGE_HISTORY_TAG);
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(activity, HistoryActivity.class, 60);
    }
}
