/*
 * On click, shows an interstitial through the shared InterstitialManager instance for the
 * fragment's activity, passing a HomeHistoryDismissListener built on the same fragment to handle
 * dismissal.
 */
package app.listeners2;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDialogClickListener implements View.OnClickListener {

    public final Main_HomeFragment fragment;

    public HomeDialogClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Main_HomeFragment fragment = this.fragment;

        InterstitialManager.InterstitialHolder.INSTANCE.show(fragment.getActivity(), new HomeHistoryDismissListener(fragment));
    }
}
