// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): RewardItem,
// the part the app calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
