/*
 * Runs when a DismissListener fires. Through the ad-free timer helper, it starts
 * RecentUserActivity for a result from the fragment's activity with request code 60, which the
 * result handler can match when the activity returns.
 */
package app.listeners2;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;

import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeRecentUserDismissListener implements DismissListener {
    public final Main_HomeFragment fragment;
    public HomeRecentUserDismissListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onDismiss() {
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(fragment.getActivity(), RecentUserActivity.class, 60);
    }
}
