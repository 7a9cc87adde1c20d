/*
 * Holds the shared select-download rewarded ad together with its loading dialog, the current
 * request's completion callback, and the last request and show times kept in preferences. When
 * allowed, loadAndShow opens a RewardDialog whose watch button is a SelectDownloadAdClickListener;
 * otherwise the callback completes at once. The click listener, RewardedLoadCallback,
 * FullScreenAdCallback and AdFreeRewardCallback all read and write these fields, and showIfReady
 * displays the ad.
 */
package app.ads;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.config.PrefsStore;
import app.dialog.RewardDialog;
import app.media.task.ActivityUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

public class RewardAdManager {
    /**
     * Null until a load succeeds; cleared on dismissal, failed show, show or expiry.
     */
    public volatile RewardedAd rewardedAd;
    /**
     * Epoch ms of the last click or successful load, passed to the AdRules checks in loadAndShow.
     */
    public volatile long lastRequestTime = 0L;
    public long lastShowTime;
    /**
     * Set by the click listener rather than by loadAndShow; the load, show and reward callbacks
     * complete it.
     */
    public RewardAdManager.AdCallback callback;
    public LoadingDialog loadingDialog;

    /**
     * Callback when ad process is completed.
     */
    public interface AdCallback {
        void onComplete();
    }

    public RewardAdManager(RewardedLoadCallback callback) {
        PrefsStore prefs = PrefsStore.Holder.INSTANCE;
        lastRequestTime = prefs.getLong("SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", 0L);
        lastShowTime = prefs.getLong("SAVE_AD_SELECTDOWNLOAD_START_TIME__VIEW", 0L);
        
        // When AdRules.isIntervalPassed(lastShowTime, 120) holds, the request time resets to 0.
        if (AdRules.isIntervalPassed(lastShowTime, 120)) {
            lastRequestTime = 0L;
        }
    }

    /**
     * Shows the reward prompt when allowed, otherwise completes at once.
     */
    public void loadAndShow(Activity activity, RewardAdManager.AdCallback callback) {
        // This loading text goes into the click listener's title slot, with an empty string as its
        // message.
        String message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.loading_ads);

        try {
            if (AdRules.adsAllowed()) {
                // When AdRules.isAdExpired(lastRequestTime) holds, any cached ad is dropped so a new one is
                // loaded.
                if (AdRules.isAdExpired(lastRequestTime)) {
                    rewardedAd = null;
                }

                // The prompt appears only when the interval check passes and the activity is
                // alive; otherwise control falls to the immediate completion.
                if (AdRules.isIntervalPassed(lastRequestTime, 120) && ActivityUtils.isActivityAlive(activity)) {
                    // Prompt for ad
                    String titleDesc = "";
                    RewardDialog promptDialog = new RewardDialog(activity);
                    
                    TextView contentView = promptDialog.contentView2;
                    if (contentView != null) {
                        contentView.setText(R.string.reward_selected_download);
                    }

                    SelectDownloadAdClickListener listener = new SelectDownloadAdClickListener(
                            this, activity, message, titleDesc, callback, promptDialog
                    );
                    
                    TextView watchView = promptDialog.watchView;
                    if (watchView != null) {
                        watchView.setOnClickListener(listener);
                    }

                    promptDialog.show();
                    // Skips the immediate completion; from here only the ad callbacks complete it,
                    // once the watch button has stored it.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when ads are disallowed, the interval or activity check fails, or an exception
        // occurred; callback must be non-null here.
        callback.onComplete();
    }

    /**
     * Displays ad if it's fully loaded and ready.
     */
    public final void showIfReady(Activity activity) {
        // Does nothing when no ad is cached, the activity is gone or ads are disallowed.
        if (rewardedAd != null) {
            if (ActivityUtils.isActivityAlive(activity)) {
                if (AdRules.adsAllowed()) {
                    rewardedAd.show(activity, new AdFreeRewardCallback(this));
                }
            }
        }
    }

    // --- Singleton Holder ---
    public static class AdManagerHolder {
        /**
         * Shared instance, created on first use; its constructor reads both times from
         * preferences.
         */
        public static final RewardAdManager instance = new RewardAdManager(null);
    }
}
