/*
 * Runs when an ad is dismissed: it clears the ad-showing flag, refreshes the home list for the
 * current type, then opens HistoryActivity through AdFreeTimer, passing 60.
 */
package app.listeners2;

import app.ads.AdFreeTimer;
import app.ads.DismissListener;
import app.download.manager.AppFlags;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeHistoryDismissListener2 implements DismissListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onDismiss() {
        Main_HomeFragment fragment = this.fragment;
        // The flag is cleared first, so the refresh and the new screen both run with no ad marked
        // as showing.
        AppFlags.setAdShowing(false);
        fragment.refreshList(Main_HomeFragment.currentType);
        AdFreeTimer.Holder.INSTANCE.openActivity(fragment.g(), HistoryActivity.class, 60);
    }

    public HomeHistoryDismissListener2(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
