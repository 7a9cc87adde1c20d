/*
 * Click handler that shows an interstitial through the shared manager from the fragment's
 * activity. It passes HomeHistoryDismissListener22 for the manager to call, and the next step
 * lives in that listener.
 */
package app.listeners2;

import android.view.View;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSettingsClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeSettingsClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        InterstitialManager.InterstitialHolder.INSTANCE.show(fragment.getActivity(), new HomeHistoryDismissListener22(fragment));
    }
}
