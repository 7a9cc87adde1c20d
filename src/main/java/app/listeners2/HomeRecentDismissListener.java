/*
 * When the dismiss callback fires, starts RecentUserActivity for a result with request code 60
 * through the ad-free timer's startActivityForResultWithAdFlag, using the home fragment's
 * activity; no flag or badge is changed.
 */
package app.listeners2;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeRecentDismissListener implements DismissListener {
    public final Main_HomeFragment fragment;
    public HomeRecentDismissListener(Main_HomeFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onDismiss() {
        AdFreeTimer.AdFreeTimerHolder.instance.startActivityForResultWithAdFlag(fragment.getActivity(), RecentUserActivity.class, 60);
    }
}
