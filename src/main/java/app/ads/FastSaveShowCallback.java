/*
 * Tracks the full-screen life of a fast-save rewarded ad, clearing the manager's cached ad in each
 * callback so a shown or failed ad cannot be passed to show again.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

import app.config.PrefsStore;

public class FastSaveShowCallback extends FullScreenContentCallback {

    public final FastSaveAdManager manager;

    public FastSaveShowCallback(FastSaveAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.rewardedAd = null;
        // A dismissal reaches the listener only while fastSaveEnabled is set, whereas a failed
        // show always reports onFailed and then dismiss.
        if (manager.listener != null && manager.fastSaveEnabled) {
            manager.listener.dismiss();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.rewardedAd = null;
        if (manager.listener != null) {
            manager.listener.onFailed();
            manager.listener.dismiss();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        long viewTime = new Date().getTime();
        // Persisted so the next FastSaveAdManager construction can measure the interval of 60 from
        // this view.
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_FASTSAVE_START_TIME__VIEW", viewTime);
        manager.rewardedAd = null;
    }

}
