// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, Google Maven only): RewardedAd,
// the part the app calls. A load never fills: the callback gets a no-fill LoadAdError.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback loadCallback) {
        // Answered on the main thread after load returns, as the real SDK does.
        new Handler(Looper.getMainLooper()).post(new NoFill(loadCallback));
    }

    public static class NoFill implements Runnable {
        public final RewardedAdLoadCallback callback;

        public NoFill(RewardedAdLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                    "com.google.android.gms.ads"));
        }
    }
}
