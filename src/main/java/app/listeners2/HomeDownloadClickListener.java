/*
 * On click, shows an interstitial through the shared InterstitialManager and hands it a
 * HomeHistoryDismissListener22 built on the same fragment; the click itself opens nothing
 * directly.
 */
package app.listeners2;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDownloadClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeDownloadClickListener(Main_HomeFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        InterstitialManager.InterstitialHolder.INSTANCE.show(fragment.getActivity(), new HomeHistoryDismissListener22(fragment));
    }
}
