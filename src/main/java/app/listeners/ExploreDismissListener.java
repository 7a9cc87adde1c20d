package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreDismissListener implements DismissListener {
    public final ExploreActivity activity;

    public ExploreDismissListener(ExploreActivity explorerActivity) {
        this.activity = explorerActivity;
    }

    @Override
    public final void onDismiss() {
        // The flag is cleared and the badge hidden before the download screen starts, so both are
        // already set when it opens.
        AppFlags.setEnabled(false);
        activity.hideBadge(ExploreActivity.EXPLORE_BADGE);
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityWithAdFlag(activity, DownloadActivity.class);
    }
}
