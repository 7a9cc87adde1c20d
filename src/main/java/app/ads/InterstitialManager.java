/*
 * Caches one interstitial ad and decides when it may be requested and shown. Request time, view
 * time and a daily show count are persisted in PrefsStore. The required gap is 60 while showCount
 * is at most 2, and 180 after that. loadAd requests through InterstitialLoadCallback;
 * InterstitialShowCallback or TimedShowCallback later record the view and raise showCount. show
 * registers a DismissListener that dismissIfPending fires at most once per show call, either at
 * once when no ad can be shown or when the ad closes, fails to show or fails to load.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;
import java.util.Date;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class InterstitialManager {
    public volatile InterstitialAd interstitialAd;
    public volatile long requestTime = 0;
    public volatile boolean dismissed;
    public volatile long showCount = 1;
    public volatile DismissListener dismissListener;
    /** Exits from ShowActivity, counted across instances; every fifth one shows the ad. */
    public static int exitCount;

    private InterstitialManager() {
        showCount = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_SHOWPAGE__SHOW_COUNT", 1);
        requestTime = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_SHOWPAGE_START_TIME__REQUEST", 0);
        long viewTime = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_SHOWPAGE_START_TIME__VIEW", 0);
        // Example: with showCount 3 the gap is 180; if that much has passed since the last view,
        // the stored request time is dropped.
        if (AdRules.isIntervalPassed(viewTime, showCount <= 2 ? 60 : 180)) {
            requestTime = 0;
        }
        // Reset the show count unless the last view happened today
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfDay = today.getTimeInMillis();
        // Midnight is taken from the local Calendar. A view time inside [startOfDay, startOfDay +
        // 86400000 ms) keeps the count; anything else, including the default 0, resets it to 1.
        if (!(viewTime >= startOfDay && viewTime < startOfDay + 86400000L)) {
            showCount = 1;
        }
    }

    public static class InterstitialHolder {
        public static final InterstitialManager INSTANCE = new InterstitialManager();
    }

    /**
     * The dismissed flag is set before onDismiss, so later calls from the load or show callbacks
     * do nothing until show resets it.
     */
    public static void dismissIfPending(InterstitialManager manager) {
        if (manager.dismissListener != null && !manager.dismissed) {
            manager.dismissed = true;
            manager.dismissListener.onDismiss();
        }
    }

    public static int maxRetries = 4;

    /**
     * Requests a new ad only when ads are allowed, the gap since the last request has passed and
     * no ad-free period is active. Without a network a toast is shown instead. Exceptions are
     * printed and swallowed.
     */
    public void loadAd() {
        try {
            if (AdRules.adsAllowed()) {
                // An expired cached ad is discarded first, so the null check below can trigger a
                // fresh load.
                if (AdRules.isAdExpired(requestTime)) {
                    interstitialAd = null;
                }
                if (AdRules.isIntervalPassed(requestTime, showCount <= 2 ? 60 : 180) && !AdFreeTimer.AdFreeTimerHolder.instance.isAdFreeActive()) {
                    if (AppHelper.isNetworkConnected()) {
                        // Stamped before the request is sent, so a second loadAd within the gap
                        // sends nothing even while this load is pending or after it fails.
                        updateRequestTime();
                        // A still-valid cached ad is kept, and no new request is made.
                        if (AdRules.adsAllowed() && interstitialAd == null) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(ResourceHelper.InstanceHolder.INSTANCE.context, "ca-app-pub-0000000000000000/0000000000", adRequest,
                                    new InterstitialLoadCallback(this));
                        }
                    } else {
                        AppHelper.showToastRes(R.string.no_network);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached ad without touching the dismiss listener or its flag.
     */
    public final void showAd(Activity activity) {
        if (canShowAd(activity)) {
            interstitialAd.show(activity);
        }
    }

    /**
     * Order matters. dismissed and dismissListener are reset first, then the listener fires at
     * once in the third session or when no ad can be shown, so the caller is not left waiting. In
     * the third session the method returns without showing even when an ad is cached.
     */
    public void show(Activity activity, DismissListener dismissListener) {
        this.dismissed = false;
        this.dismissListener = dismissListener;
        if (this.dismissListener != null && !this.dismissed
                && (AdFreeTimer.AdFreeTimerHolder.instance.isThirdSession() || !canShowAd(activity))) {
            this.dismissed = true;
            this.dismissListener.onDismiss();
        }
        if (AdFreeTimer.AdFreeTimerHolder.instance.isThirdSession()) {
            return;
        }
        showAd(activity);
    }

    /**
     * An ad may be shown only if it is cached, the activity is alive, ads are allowed, no ad-free
     * period is active, and the interval of 120 has passed since RewardAdManager's last show time.
     */
    private boolean canShowAd(Activity activity) {
        boolean retry = AdRules.isIntervalPassed(RewardAdManager.AdManagerHolder.instance.lastShowTime, 120);
        return interstitialAd != null
                && app.media.task.ActivityUtils.isActivityAlive(activity) && AdRules.adsAllowed() && retry && !AdFreeTimer.AdFreeTimerHolder.instance.isAdFreeActive();
    }

    /**
     * Also called by TimedInterstitialManager, so both managers share one request gap.
     */
    public void updateRequestTime() {
        requestTime = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SHOWPAGE_START_TIME__REQUEST", requestTime);
    }

    /**
     * Persisted so the daily count survives the constructor's reload. Going from 2 to 3 switches
     * the gap from 60 to 180.
     */
    public void incrementShowCount() {
        showCount += 1;
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SHOWPAGE__SHOW_COUNT", showCount);
    }

}
