/*
 * Load callback for InterstitialManager. Success stamps and persists the request time, caches the
 * ad and attaches InterstitialShowCallback. Failure releases any waiting DismissListener once
 * through dismissIfPending and clears the cached ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialManager manager;

    public InterstitialLoadCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stamped again on arrival, so the request gap counts from the completed load.
        manager.updateRequestTime();

        manager.interstitialAd = ad;
        if (manager.interstitialAd != null) {
            manager.interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(manager));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        InterstitialManager.dismissIfPending(manager);
        manager.interstitialAd = null;
    }

}
