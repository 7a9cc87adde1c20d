/*
 * Tracks a three-hour ad-free window that runs from a start time loaded from preferences, and
 * drives a once-per-second countdown on a shared Handler. startTicking stores the listener,
 * reports the remaining time once and posts CountdownTask. CountdownTask reposts itself each
 * second until the window ends or ads are disallowed, then sends an empty string and stops. The
 * class also picks the rewarded or interstitial flow from the interstitial show count, and puts
 * that choice on launched activities. Callers share one instance through AdFreeTimerHolder.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.config.PrefsStore;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

public class AdFreeTimer {
    /**
     * Taken from ResourceHelper; when it is null, startTicking only records the listener and
     * stopTicking does nothing.
     */
    public final Handler handler;
    /**
     * Replaced by each startTicking call, so only the latest listener receives ticks.
     */
    public volatile AdFreeTimer.TickListener listener;
    /**
     * Epoch milliseconds when the window began; the preference default of 0 lies far outside the
     * three-hour window.
     */
    public volatile long freeStartTime;
    /**
     * One reused runnable lets removeCallbacks cancel a pending tick before a new one is posted.
     */
    public final CountdownTask tickRunnable;

    /**
     * Callback for tracking countdown ticks.
     */
    public interface TickListener {
        void onTick(String timeString);
    }

    public AdFreeTimer() {
        freeStartTime = PrefsStore.Holder.INSTANCE.getLong("SAVE_AD_FREE_START_TIME__REQUEST", 0L);
        handler = ResourceHelper.InstanceHolder.INSTANCE.handler;
        tickRunnable = new CountdownTask();
    }

    /**
     * Formats millisecond duration into a standard clock string.
     */
    public final String formatRemaining(long milliseconds) {
        String result = "";
        try {
            // Minutes and seconds are remainders and hours are not capped at 24. For example,
            // 3,725,000 ms gives 62 total minutes, 1 hour, 5 seconds and 2 minutes, so "01:02:05".
            long totalMins = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - 60L * totalMins;

            long mins = totalMins - 60L * hours;

            // Values under 10 get a leading zero; 100 hours or more print with three digits.
            String hourStr = (hours < 10L) ? ("0" + hours) : (hours + "");
            String minStr = (mins < 10L) ? ("0" + mins) : (mins + "");
            String secStr = (seconds < 10L) ? ("0" + seconds) : (seconds + "");

            result = hourStr + ":" + minStr + ":" + secStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isAdFreeActive() {
        Date currentDate = new Date();
        // The absolute difference means a start time in the future also counts as inside the
        // window.
        long diff = Math.abs(currentDate.getTime() - freeStartTime);
        long THREE_HOURS_MS = 3L * 3600L * 1000L; // 3 * 60 * 60 * 1000 = 10,800,000
        return diff <= THREE_HOURS_MS;
    }

    public boolean isThirdSession() {
        long count = InterstitialManager.InterstitialHolder.INSTANCE.showCount;
        // True only for a positive multiple of three: counts 3 and 6 pass, 0 and 4 do not.
        return count > 0L && count % 3L == 0L;
    }

    /**
     * Cancels only the pending tick; the stored listener is kept.
     */
    public void stopTicking() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void startTicking(AdFreeTimer.TickListener callback) {
        listener = callback;
        if (handler != null) {
            Date currentDate = new Date();
            long diff = Math.abs(currentDate.getTime() - freeStartTime);
            long THREE_HOURS_MS = 3L * 3600L * 1000L;
            // For example, a start two hours ago leaves 10,800,000 − 7,200,000 = 3,600,000 ms,
            // shown as "01:00:00".
            long remaining = THREE_HOURS_MS - diff;

            // When no time remains or ads are disallowed, nothing is reported or posted here,
            // unlike the clearing tick in CountdownTask.
            if (remaining > 0L) {
                if (AdRules.adsAllowed()) {
                    String remainingStr = formatRemaining(remaining);
                    if (listener != null) {
                        listener.onTick(remainingStr);
                    }
                    // Removing first keeps repeated startTicking calls from stacking several tick
                    // chains.
                    handler.removeCallbacks(tickRunnable);
                    handler.postDelayed(tickRunnable, 1000L);
                }
            }
        }
    }

    /**
     * Runnable executed tick by tick.
     */
    public class CountdownTask implements Runnable {
        @Override
        public void run() {
            Date currentDate = new Date();
            long diff = Math.abs(currentDate.getTime() - freeStartTime);
            long THREE_HOURS_MS = 3L * 3600L * 1000L;
            long remaining = THREE_HOURS_MS - diff;

            if (remaining > 0L) {
                if (AdRules.adsAllowed()) {
                    String remainingStr = formatRemaining(remaining);
                    if (listener != null) {
                        listener.onTick(remainingStr);
                    }
                    handler.removeCallbacks(tickRunnable);
                    handler.postDelayed(tickRunnable, 1000L);
                    // Returning skips the final empty tick, so the chain continues only while time
                    // remains.
                    return;
                }
            }
            // An empty string is the last value the listener gets before pending ticks are
            // cancelled.
            if (listener != null) {
                listener.onTick("");
            }
            stopTicking();
        }
    }

    /**
     * Picks the rewarded or the interstitial ad flow from the show count.
     */
    public void onAdFreeClick(Activity activity) {
        // The show count is incremented before the rewarded flow starts, which moves it off the
        // multiple of three that chose this branch.
        if (isThirdSession()) {
            InterstitialManager.InterstitialHolder.INSTANCE.incrementShowCount();
            RewardedAdManager.RewardedHolder.INSTANCE.loadAndShow(activity);
        } else {
            InterstitialManager.InterstitialHolder.INSTANCE.show(activity, null);
        }
    }

    /**
     * Helpers to start activities with the ad-free flag.
     */
    public void startActivityWithAdFlag(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Uses the same third-session test as onAdFreeClick, evaluated at launch time.
        intent.putExtra("SEND_LOAD_ADFREE", isThirdSession());
        ActivityUtils.startActivity(context, intent);
    }

    public void startActivityForResultWithAdFlag(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("SEND_LOAD_ADFREE", isThirdSession());
        ActivityUtils.startActivityForResult(activity, intent, requestCode);
    }

    // --- Singleton Holder ---
    public static class AdFreeTimerHolder {
        /**
         * Built on first use of the holder, so preferences and ResourceHelper must be ready by
         * then.
         */
        public static final AdFreeTimer instance = new AdFreeTimer();
    }
}
