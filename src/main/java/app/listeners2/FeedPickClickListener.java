package app.listeners2;

import android.view.View;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

/**
 * Click handler for the feed fragment that puts an interstitial ad in front of the next step.
 */
public final class FeedPickClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;
    public FeedPickClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // The next step is left to MainFeedDismissListener, which is handed to the ad manager with
        // the fragment.
        InterstitialManager.InterstitialHolder.INSTANCE.show(fragment.getActivity(), new MainFeedDismissListener(fragment));
    }
}
