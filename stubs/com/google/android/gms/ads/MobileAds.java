// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): MobileAds,
// the part the app calls. No ad network is reached; ad loads answer "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /** Status of an initialization that started no mediation adapters. */
    public static class NoAdapterStatus implements InitializationStatus {
    }

    /** Nothing to set up; tells the listener that initialization is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new NoAdapterStatus());
        }
    }
}
