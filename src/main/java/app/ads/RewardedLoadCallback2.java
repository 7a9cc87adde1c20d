/*
 * Completes a RewardedAdManager load. On success it caches the ad, attaches RewardedShowCallback,
 * closes the loading dialog and shows the ad at once on the stored activity. On failure it clears
 * the ad and, only when a loading dialog is set, shows a failure toast and closes the dialog.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class RewardedLoadCallback2 extends RewardedAdLoadCallback {

    public final RewardedAdManager manager;
    public final Activity activity;

    public RewardedLoadCallback2(RewardedAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        if (manager.rewardedAd != null) {
            manager.rewardedAd.setFullScreenContentCallback(new RewardedShowCallback(manager));
        }
        if (manager.loadingDialog != null) {
            manager.loadingDialog.dismiss();
        }
        // show checks again that the activity is alive, since the load may finish after the user
        // has left it.
        manager.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.rewardedAd = null;
        if (manager.loadingDialog != null) {
            AppHelper.showToastRes(R.string.loading_failed);
            manager.loadingDialog.dismiss();
        }
    }
}
