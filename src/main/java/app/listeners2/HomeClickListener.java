package app.listeners2;

import android.view.View;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

/**
 * Shows an interstitial through InterstitialManager. HomeRecentUserDismissListener gets the
 * fragment and handles what happens after the ad.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        Main_HomeFragment fragment = this.fragment;
        InterstitialManager.InterstitialHolder.INSTANCE.show(fragment.getActivity(), new HomeRecentUserDismissListener(fragment));
    }

    public HomeClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
