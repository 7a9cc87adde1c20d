// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): LoadAdError,
// the part the app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
