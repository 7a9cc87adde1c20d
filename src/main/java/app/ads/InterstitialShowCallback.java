/*
 * Full-screen callback for ads shown through InterstitialManager. Closing the ad or failing to
 * show it releases the pending DismissListener once and clears the cached ad. A successful show
 * persists the view time and increments the show count, which lengthens later gaps to 180 once the
 * count passes 2.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

import app.config.PrefsStore;

public class InterstitialShowCallback extends FullScreenContentCallback {

    public final InterstitialManager manager;

    public InterstitialShowCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialManager.dismissIfPending(manager);
        manager.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        InterstitialManager.dismissIfPending(manager);
        manager.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        long time = new Date().getTime();
        PrefsStore.Holder.INSTANCE.putLong2("SAVE_AD_SHOWPAGE_START_TIME__VIEW", time);
        manager.incrementShowCount();
        manager.interstitialAd = null;
    }

}
