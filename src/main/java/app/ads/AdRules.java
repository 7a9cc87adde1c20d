package app.ads;

import java.util.Date;

import app.purchase.dialog.BillingManager;

/**
 * The checks every ad manager makes before it requests or shows an ad.
 */
public final class AdRules {

    /**
     * Ads are shown only to users without the VIP subscription.
     */
    public static boolean adsAllowed() {
        return !BillingManager.Holder.INSTANCE.isVip;
    }

    /**
     * True when more than the given number of seconds has passed since time (milliseconds). A
     * time of 0, never stamped, always counts as passed.
     */
    public static boolean isIntervalPassed(long time, int seconds) {
        return new Date().getTime() - time > seconds * 1000L;
    }

    /**
     * A loaded ad is dropped once its request is more than an hour old, the time after which
     * the ad network no longer serves it.
     */
    public static boolean isAdExpired(long requestTime) {
        return new Date().getTime() - requestTime > 60L * 60L * 1000L;
    }
}
