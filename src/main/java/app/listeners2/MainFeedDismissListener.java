/*
 * Runs after a dismissal: it sets AppFlags to disabled, hides the feed badge named by
 * Main_FeedFragment.feedBadgeTag, and starts DownloadActivity through the shared AdFreeTimer
 * instance. The flag is cleared before the activity starts.
 */
package app.listeners2;

import app.download.manager.AppFlags;
import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class MainFeedDismissListener implements DismissListener {

    public final Main_FeedFragment fragment;

    public MainFeedDismissListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        Main_FeedFragment fragment = this.fragment;
        AppFlags.setEnabled(false);
        fragment.hideBadge(Main_FeedFragment.feedBadgeTag);
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityWithAdFlag(fragment.getContext(), DownloadActivity.class);
    }
}
