/*
 * Runs when the interstitial on the tag content screen is dismissed. It switches AppFlags off,
 * hides the BADGE_CONTENT badge and opens DownloadActivity through the shared AdFreeTimer's
 * startActivityWithAdFlag.
 */
package app.listeners;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentDismissListener implements DismissListener {
    private final TagContentActivity activity;

    public TagContentDismissListener(TagContentActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        TagContentActivity act = this.activity;
        // The flag is turned off before the download screen is started, so it is already false
        // when that screen opens.
        AppFlags.setEnabled(false);
        act.hideBadge(TagContentActivity.BADGE_CONTENT);
        Class downloadClz = DownloadActivity.class;
        AdFreeTimer adFreeTimer = AdFreeTimer.AdFreeTimerHolder.instance;
        adFreeTimer.startActivityWithAdFlag(act, downloadClz);
    }
}
