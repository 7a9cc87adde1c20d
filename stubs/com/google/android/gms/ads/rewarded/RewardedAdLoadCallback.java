// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): RewardedAdLoadCallback,
// the part the app calls.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
