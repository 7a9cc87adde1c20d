// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): AdListener,
// the part the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
}
