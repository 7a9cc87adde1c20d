// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): FullScreenContentCallback,
// the part the app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
