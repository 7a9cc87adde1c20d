/*
 * Reacts to full-screen events of the select-download rewarded ad on its RewardAdManager. Each
 * event clears the cached ad, so an ad is shown at most once and the next click loads a new one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

import app.config.PrefsStore;

/**
 * Full screen content callback for the select-download rewarded ad.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    public final RewardAdManager owner;

    public FullScreenAdCallback(RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.rewardedAd = null;

        // A failed show still completes the stored callback, so the caller's flow continues
        // without the ad.
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Kept in memory and persisted; the manager's constructor reads it back.
        long showTime = owner.lastShowTime = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SELECTDOWNLOAD_START_TIME__VIEW", showTime);
        owner.rewardedAd = null;
    }
}
