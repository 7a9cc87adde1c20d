/*
 * loadAndShow only offers the ad: it opens an AdFreeDialog whose watch button is wired to
 * RewardAdClickListener and whose cancel button is wired to DialogDismissListener. The ad reaches
 * rewardedAd through RewardedLoadCallback2, which then calls show, and RewardedShowCallback clears
 * it after each outcome. Unlike FastSaveAdManager there is no request timing and no caller
 * listener, so when ads are not allowed or the activity is gone nothing happens.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.dialog.AdFreeDialog;
import app.media.task.ActivityUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Offers a rewarded ad through a dialog and shows it once loaded.
 */
public class RewardedAdManager {
    public volatile RewardedAd rewardedAd;
    public LoadingDialog loadingDialog;

    private RewardedAdManager() {
    }

    public static class RewardedHolder {
        public static final RewardedAdManager INSTANCE = new RewardedAdManager();
    }

    public void loadAndShow(Activity activity) {
        String loadingTitle = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.loading_ads);
        try {
            // Exceptions while building or showing the dialog are printed and swallowed, leaving
            // the caller without any signal.
            if (AdRules.adsAllowed() && ActivityUtils.isActivityAlive(activity)) {
                AdFreeDialog dialog = new AdFreeDialog(activity);
                RewardAdClickListener watchListener = new RewardAdClickListener(this, activity, loadingTitle, "", dialog);
                if (dialog.watchButton != null) {
                    dialog.watchButton.setOnClickListener(watchListener);
                }
                DialogDismissListener cancelListener = new DialogDismissListener(dialog);
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setOnClickListener(cancelListener);
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a loaded ad, a live activity and ads allowed; otherwise the call does nothing.
     */
    public final void show(Activity activity) {
        if (rewardedAd != null
                && ActivityUtils.isActivityAlive(activity) && AdRules.adsAllowed()) {
            // The earned reward is delivered to AdFreeRewardListener.instance, not to this manager.
            rewardedAd.show(activity, AdFreeRewardListener.instance);
        }
    }
}
