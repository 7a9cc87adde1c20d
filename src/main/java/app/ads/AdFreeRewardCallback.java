/*
 * Relays the select-download ad's reward event to the completion callback stored on its
 * RewardAdManager.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Triggered after the user earns the select-download reward.
 */
public final class AdFreeRewardCallback implements OnUserEarnedRewardListener {
    public final RewardAdManager manager;

    public AdFreeRewardCallback(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        RewardAdManager.AdCallback cb = this.manager.callback;
        // The callback is read at reward time, so the one stored by the last watch click is used;
        // null is skipped.
        if (cb != null) {
            cb.onComplete();
        }
    }
}
