/*
 * Receives the load result for the select-download rewarded ad and updates the owning
 * RewardAdManager. A failure clears the cached ad, closes the loading dialog with a toast and
 * completes the stored callback. A success caches the ad, attaches FullScreenAdCallback, records
 * the request time, closes the loading dialog and shows the ad through showIfReady.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Load callback for the select-download rewarded ad.
 */
public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardAdManager owner;
    public final Activity activity;

    public RewardedLoadCallback(RewardAdManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        owner.rewardedAd = null;

        // The failure toast appears only when a loading dialog exists.
        if (owner.loadingDialog != null) {
            AppHelper.showToastRes(R.string.loading_failed);
            owner.loadingDialog.dismiss();
        }

        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        owner.rewardedAd = ad;

        if (owner.rewardedAd != null) {
            // Attached before showing, so dismissal, show and failure events reach the manager.
            owner.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(owner));
        }

        // Overwrites the click-time stamp written by SelectDownloadAdClickListener with the time
        // of the successful load.
        owner.lastRequestTime = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", owner.lastRequestTime);

        BaseDialog loading = owner.loadingDialog;
        if (loading != null) {
            loading.dismiss();
        }

        owner.showIfReady(activity);
    }
}
