/*
 * When the dismiss callback fires, turns AppFlags off and hides the history badge on the home
 * fragment. It then starts HistoryActivity for a result with request code 60 through the ad-free
 * timer's helper.
 */
package app.listeners2;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeHistoryDismissListener implements DismissListener {
    public final Main_HomeFragment fragment;
    public HomeHistoryDismissListener(Main_HomeFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onDismiss() {
        AppFlags.setEnabled(false);
        fragment.hideBadge(Main_HomeFragment.HISTORY_BADGE_TAG);
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(fragment.getActivity(), HistoryActivity.class, 60);
    }
}
