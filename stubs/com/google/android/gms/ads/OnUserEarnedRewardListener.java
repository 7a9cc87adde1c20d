// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): OnUserEarnedRewardListener,
// the part the app calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
