/*
 * Ad-dismiss handler that turns AppFlags off, hides the history badge on the home fragment, and
 * starts HistoryActivity for a result through AdFreeTimer, passing 60.
 */
package app.listeners2;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeHistoryDismissListener22 implements DismissListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onDismiss() {
        Main_HomeFragment fragment = this.fragment;
        AppFlags.setEnabled(false);
        fragment.hideBadge(Main_HomeFragment.HISTORY_BADGE_TAG);
        // Unlike HomeHistoryDismissListener2, this uses startActivityForResultWithAdFlag and the
        // fragment's getActivity(), and does not refresh the list.
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(fragment.getActivity(), HistoryActivity.class, 60);
    }

    public HomeHistoryDismissListener22(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
