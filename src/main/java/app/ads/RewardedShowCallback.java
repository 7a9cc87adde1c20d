/*
 * Clears RewardedAdManager's cached ad on dismissal, on failure to show and on a successful show,
 * so each loaded ad passes through show at most once. Only a failed show produces a toast.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class RewardedShowCallback extends FullScreenContentCallback {

    public final RewardedAdManager manager;

    public RewardedShowCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.rewardedAd = null;
        AppHelper.showToastRes(R.string.loading_failed);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.rewardedAd = null;
    }

}
