// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): AdRequest,
// the part the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
