/*
 * Full-screen callback for ads shown from the startup page. Each event is ignored once the manager
 * has timed out; otherwise it removes the pending timeout and clears the manager's ad. A
 * successful show writes the same view time key and show count as InterstitialShowCallback, so
 * startup ads count toward InterstitialManager's request gaps. Closing the ad asks the startup
 * activity to resetMainActivityFlag.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

import app.listeners.StartupActivityHolder;
import app.config.PrefsStore;

public class TimedShowCallback extends FullScreenContentCallback {

    public final TimedInterstitialManager manager;

    public TimedShowCallback(TimedInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (manager.cancelled) {
            return;
        }
        manager.cancelTimeout();
        if (manager.session != null) {
            ((StartupActivityHolder) manager.session).startupActivity.resetMainActivityFlag();
        }

        manager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (manager.cancelled) {
            return;
        }
        manager.cancelTimeout();

        manager.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (manager.cancelled) {
            return;
        }
        manager.cancelTimeout();
        InterstitialManager interstitialManager = InterstitialManager.InterstitialHolder.INSTANCE;
        long time = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SHOWPAGE_START_TIME__VIEW", time);
        interstitialManager.incrementShowCount();
        manager.interstitialAd = null;
    }

}
