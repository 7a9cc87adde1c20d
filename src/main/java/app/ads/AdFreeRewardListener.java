/*
 * Starts the ad-free period when the user earns the reward. The shared AdFreeTimer gets the
 * current time as its start, and the same value is saved under the key the timer's constructor
 * reads back.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.text.DateFormat;
import java.util.Objects;

import app.config.PrefsStore;
import app.media.task.DateUtils2;

/**
 * Called after the user earns the ad-free reward.
 */
public final class AdFreeRewardListener implements OnUserEarnedRewardListener {
    public static final AdFreeRewardListener instance = new AdFreeRewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        AdFreeTimer timer = AdFreeTimer.AdFreeTimerHolder.instance;
        Objects.requireNonNull(timer);
        DateFormat formatter = DateUtils2.dateFormat;

        // Setting the field as well as the preference lets a running countdown see the new start
        // on its next tick.
        timer.freeStartTime = System.currentTimeMillis();
        PrefsStore prefs = PrefsStore.Holder.INSTANCE;
        prefs.putLong2("SAVE_AD_FREE_START_TIME__REQUEST", timer.freeStartTime);
    }
}
