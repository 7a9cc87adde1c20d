/*
 * Receives the result of a rewarded ad load for FastSaveAdManager. On success it stores the ad,
 * attaches FastSaveShowCallback, records and persists the request time, closes any loading dialog
 * and shows the ad on the stored activity. On failure it clears the ad, shows a toast only when a
 * loading dialog is open, and reports onFailed then dismiss to the manager's listener.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.R;

public class FastSaveLoadCallback extends RewardedAdLoadCallback {

    public final FastSaveAdManager manager;
    public final Activity activity;

    public FastSaveLoadCallback(FastSaveAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        if (manager.rewardedAd != null) {
            manager.rewardedAd.setFullScreenContentCallback(new FastSaveShowCallback(manager));
        }
        // The request time is stamped when the load completes, not when it was sent, and persisted
        // so a newly created manager restores it.
        manager.requestTime = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_FASTSAVE_START_TIME__REQUEST", manager.requestTime);
        if (manager.loadingDialog != null) {
            manager.loadingDialog.dismiss();
        }
        manager.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.rewardedAd = null;
        if (manager.loadingDialog != null) {
            AppHelper.showToastRes(R.string.loading_failed);
            manager.loadingDialog.dismiss();
        }
        // Guarded because the listener field starts out null.
        if (manager.listener != null) {
            manager.listener.onFailed();
            manager.listener.dismiss();
        }
    }
}
