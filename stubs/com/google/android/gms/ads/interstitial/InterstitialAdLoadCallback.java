// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): InterstitialAdLoadCallback,
// the part the app calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
