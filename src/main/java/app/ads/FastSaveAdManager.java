/*
 * Offers a rewarded ad before a fast save. loadAndShow opens a RewardDialog whose watch button is
 * wired to FastSaveAdClickListener. FastSaveLoadCallback and FastSaveShowCallback later write
 * rewardedAd, requestTime and the view time back into this singleton. The request and view times
 * are read back from PrefsStore when the singleton is created. When ads are not allowed, the
 * interval has not passed, the activity is gone or anything throws, the caller's listener gets
 * onFailed and then dismiss.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.config.PrefsStore;
import app.dialog.RewardDialog;
import app.media.task.ActivityUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Rewarded ad offered before a fast save.
 */
public class FastSaveAdManager {
    public volatile RewardedAd rewardedAd;
    public volatile long requestTime = 0;
    public volatile boolean fastSaveEnabled = false;
    public FastSaveListener listener;
    public LoadingDialog loadingDialog;

    /**
     * Restores the persisted request time. If AdRules reports that the interval of 60 has passed
     * since the last recorded view, requestTime is zeroed and the stored request time is
     * discarded.
     */
    private FastSaveAdManager() {
        requestTime = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_FASTSAVE_START_TIME__REQUEST", 0);
        long viewTime = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_FASTSAVE_START_TIME__VIEW", 0);
        if (AdRules.isIntervalPassed(viewTime, 60)) {
            requestTime = 0;
        }
    }

    public static class FastSaveHolder {
        public static final FastSaveAdManager INSTANCE = new FastSaveAdManager();
    }


    public void loadAndShow(Activity activity, FastSaveListener listener) {
        String loadingTitle = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.loading_ads);
        try {
            if (AdRules.adsAllowed()) {
                // An expired cached ad is dropped before deciding whether to offer a new one.
                if (AdRules.isAdExpired(requestTime)) {
                    rewardedAd = null;
                }
                // The dialog is offered only when the interval of 60 since the last request has
                // passed and the activity is still alive; otherwise control falls through to the
                // failure calls below.
                if (AdRules.isIntervalPassed(requestTime, 60)
                        && ActivityUtils.isActivityAlive(activity)) {
                    RewardDialog dialog = new RewardDialog(activity);
                    if (dialog.contentView2 != null) {
                        dialog.contentView2.setText(R.string.reward_fast_save);
                    }
                    FastSaveAdClickListener watchListener = new FastSaveAdClickListener(this, activity, loadingTitle, "", listener, dialog);
                    if (dialog.watchView != null) {
                        dialog.watchView.setOnClickListener(watchListener);
                    }
                    dialog.show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path that did not show the dialog, including a caught exception, so the
        // caller is told to continue; onFailed always comes before dismiss.
        listener.onFailed();
        listener.dismiss();
    }

    /**
     * Shows only a loaded ad on a live activity, with the reward going to a new
     * RewardGrantListener tied to this manager; when any check fails nothing is reported.
     */
    public final void show(Activity activity) {
        if (rewardedAd != null
                && ActivityUtils.isActivityAlive(activity) && AdRules.adsAllowed()) {
            rewardedAd.show(activity, new RewardGrantListener(this));
        }
    }

    public interface FastSaveListener {
        void onFailed();

        void dismiss();
    }

}
