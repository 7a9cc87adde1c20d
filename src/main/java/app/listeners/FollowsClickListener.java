/*
 * Click handler on the follows screen that routes the click through the shared interstitial ad
 * manager, handing it a FollowsDismissListener for the same activity. No other work happens here.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsClickListener implements View.OnClickListener {

    public final SlidMenu_FollowsActivity activity;

    public FollowsClickListener(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InterstitialManager.InterstitialHolder.INSTANCE.show(this.activity, new FollowsDismissListener(this.activity));
    }
}
