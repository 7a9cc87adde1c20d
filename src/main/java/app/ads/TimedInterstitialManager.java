/*
 * Decides whether the startup page leaves with an interstitial or without one. loadAndShow first
 * borrows an ad cached by InterstitialManager; otherwise it starts a load and a timer on handler,
 * and whichever finishes first wins. The timer sets cancelled and calls onTimeout. A load that
 * completes in time cancels the timer, jumps to the main screen and shows the ad. An ad arriving
 * after the timeout is handed to InterstitialManager if that one has none cached. When a session
 * is set, each path calls jumpToMain either directly or before showing.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

import app.listeners.StartupActivityHolder;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

/**
 * 插屏广告，用于启动页广告，使用单例模式
 * 获取广告的超时时间设置为2s，在2s内有广告就展示，否则触发超时事件，跳过启动页
 */
public class TimedInterstitialManager {
    /**
     * The ad owned by this manager, either borrowed from InterstitialManager or loaded here;
     * cleared after it is shown, closed or fails.
     */
    public volatile InterstitialAd interstitialAd;
    /**
     * Cast to StartupActivityHolder wherever it is used, so any other implementation set here
     * throws ClassCastException.
     */
    public volatile AdSession session;
    /**
     * Set by the timeout task; once true, late load results and TimedShowCallback events are
     * ignored.
     */
    public volatile boolean cancelled = false;

    /**
     * TimeoutHandler adds nothing to Handler; its no-argument constructor binds it to the looper
     * of the thread that creates the singleton.
     */
    public final TimeoutHandler handler = new TimeoutHandler();

    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this);

    public static class TimeoutRunnable implements Runnable {
        /**
         * Held weakly so the posted task does not keep the manager reachable.
         */
        public final WeakReference<TimedInterstitialManager> managerRef;

        public TimeoutRunnable(TimedInterstitialManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            TimedInterstitialManager manager = this.managerRef.get();
            if (manager == null) {
                return;
            }
            // cancelled is set before onTimeout, so a load that completes after the jump caches
            // its ad instead of showing it.
            manager.cancelled = true;
            manager.onTimeout();
        }
    }

    public static class TimeoutHandler extends Handler {

    }

    public static class TimedInterstitialHolder {
        public static final TimedInterstitialManager INSTANCE = new TimedInterstitialManager();
    }

    /**
     * Leaves the startup page without an ad; nothing happens when no session is set.
     */
    public final void onTimeout() {
        if (session != null) {
            ((StartupActivityHolder) session).startupActivity.jumpToMain();
        }
    }

    public final void loadAndShow(Activity activity, String adUnitId) {
        if (AdRules.adsAllowed()){
            // A ready ad cached by InterstitialManager is taken over with TimedShowCallback
            // attached, and that manager's slot is emptied so both managers cannot show the same
            // ad.
            if (interstitialAd == null) {
                InterstitialManager interstitial = InterstitialManager.InterstitialHolder.INSTANCE;
                InterstitialAd inAd = interstitial.interstitialAd;
                if (inAd != null && ActivityUtils.isActivityAlive(activity)) {
                    interstitialAd = inAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new TimedShowCallback(this));
                    }

                    interstitial.interstitialAd = null;
                }
            }

            // With an ad in hand, the pending timeout is cancelled and the jump to the main screen
            // is requested before showLoaded is called.
            if (interstitialAd != null) {
                cancelTimeout();
                if (session != null) {
                    ((StartupActivityHolder) session).startupActivity.jumpToMain();
                }
                showLoaded(activity);
            } else {
                InterstitialManager interstitial = InterstitialManager.InterstitialHolder.INSTANCE;
                // A new request is sent only if 180 has passed since InterstitialManager's last
                // request. Its request time is stamped at once, so the two managers share one gap.
                if (AdRules.isIntervalPassed(interstitial.requestTime , 180)) {
                    interstitial.updateRequestTime();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    try {
                        // Any earlier pending timeout is removed before the 2000 ms timer is
                        // posted, so only one timer is pending.
                        cancelTimeout();
                        handler.postDelayed(timeoutTask, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InterstitialAd.load(ResourceHelper.InstanceHolder.INSTANCE.context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            //超时后，缓存广告到InterstitialManager
                            interstitialAd = ad;
                            if (interstitialAd != null) {
                                interstitialAd.setFullScreenContentCallback(new TimedShowCallback(TimedInterstitialManager.this));
                            }

                            InterstitialManager interstitialManager = InterstitialManager.InterstitialHolder.INSTANCE;
                            interstitialManager.updateRequestTime();

                            // Late arrival, after the page has moved on. Example: the timer fires
                            // at 2000 ms and the ad loads at 2500 ms. If InterstitialManager has
                            // no ad, this one moves there with InterstitialShowCallback and this
                            // manager's reference is cleared; otherwise it stays here.
                            if (cancelled) {
                                boolean needNullify = false;

                                // 如果InterstitialManager中没有缓存广告，则缓存
                                if (interstitialManager.interstitialAd == null) {
                                    interstitialManager.interstitialAd = ad;
                                    if (interstitialManager.interstitialAd != null) {
                                        interstitialManager.interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(interstitialManager));
                                    }
                                    needNullify = true;
                                }

                                if (needNullify) {
                                    interstitialAd = null;
                                }
                                return;
                            }
                            // In time: the timer is stopped so it cannot call onTimeout a second
                            // time, then the page jumps and the ad is shown.
                            cancelTimeout();
                            if (session != null) {
                                ((StartupActivityHolder) session).startupActivity.jumpToMain();
                            }
                            showLoaded(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // After a timeout the page has already moved on, so a late failure
                            // does nothing.
                            if (cancelled) {
                                return;
                            }
                            // A failure in time ends the wait early instead of waiting the full
                            // 2000 ms.
                            cancelTimeout();
                            onTimeout();
                            interstitialAd = null;
                        }
                    });
                } else {
                    // Inside the 180 gap no request is sent, and the page leaves at once.
                    onTimeout();
                }
            }
        } else {
            // With ads not allowed, the page leaves immediately without a timer.
            onTimeout();
        }
    }

    /**
     * Removing a task that is not posted does nothing, so this is called before posting and on
     * each outcome.
     */
    public final void cancelTimeout() {
        try {
            handler.removeCallbacks(timeoutTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the show when the ad is gone, the activity is dead, ads are disallowed or an ad-free
     * period is running; the jump to the main screen has already been requested either way.
     */
    public final void showLoaded(Activity activity) {
        if (interstitialAd != null
                && ActivityUtils.isActivityAlive(activity) && AdRules.adsAllowed() && !AdFreeTimer.AdFreeTimerHolder.instance.isAdFreeActive()) {
            interstitialAd.show(activity);
        }
    }

}
