/*
 * Dismiss callback used by DownloadActivity: when it fires, it switches AppFlags off, hides the
 * history badge and opens HistoryActivity for a result.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import app.ui.action.HomeActivity;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class DownloadDismissListener implements DismissListener {

    public final DownloadActivity activity;

    public DownloadDismissListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        HomeActivity homeActivity = activity;
        // The flag is cleared and the history badge hidden before history opens, started for a
        // result with 60.
        AppFlags.setEnabled(false);
        homeActivity.hideBadge(DownloadActivity.BADGE_HISTORY_TAG);
        // Request code 60 is the value the activity's result handling must match when
        // HistoryActivity returns. The launch goes through the AdFreeTimer helper rather than a
        // plain startActivityForResult.
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(homeActivity, HistoryActivity.class, 60);
    }
}
