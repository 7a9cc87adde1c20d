/*
 * On click, shows the shared interstitial ad over the home fragment's activity and passes a
 * HomeRecentUserDismissListener, built from the same fragment, as the ad's listener.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {

    public final Main_HomeFragment fragment;

    public HomeFragmentClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Main_HomeFragment fragment = this.fragment;
        InterstitialManager interstitialManager = InterstitialManager.InterstitialHolder.INSTANCE;
        // getActivity() returns null for a detached fragment, and that value is handed to show
        // unchanged.
        FragmentActivity requireActivity = fragment.getActivity();
        HomeRecentUserDismissListener homeRecentUserDismissListener = new HomeRecentUserDismissListener(fragment);
        interstitialManager.show(requireActivity, homeRecentUserDismissListener);
    }
}
