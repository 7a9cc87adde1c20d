/*
 * Callback for the startup permission step of StartupActivity. When granted, it reveals the app
 * name and loading bar and sets the startup background. It then registers a StartupActivityHolder
 * as the interstitial manager's session and tries to load and show the startup ad. When refused,
 * it goes straight to jumpToMain.
 */
package app.listeners;

import android.view.View;
import app.ads.AdFreeTimer;
import app.ads.TimedInterstitialManager;
import app.common.util.AppHelper;
import app.listener.BooleanListener;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public final class StartupPermissionCallback implements BooleanListener {

    public final StartupActivity activity;

    public StartupPermissionCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean granted) {
        StartupActivity startupActivity = activity;
        if (granted) {
            // These UI changes are wrapped so that a failure there is only printed and the ad step
            // still runs.
            try {
                startupActivity.appNameView.setVisibility(View.VISIBLE);
                startupActivity.loadingBar.setVisibility(View.VISIBLE);
                startupActivity.getWindow().getDecorView().setBackgroundResource(R.drawable.startup_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimedInterstitialManager interstitialManager = TimedInterstitialManager.TimedInterstitialHolder.INSTANCE;
            StartupActivityHolder adCallback = new StartupActivityHolder(startupActivity);
            try {
                // cancelled is reset and the session set before any load, so the manager holds the
                // callback whether the ad path or onTimeout follows.
                interstitialManager.cancelled = false;
                interstitialManager.session = adCallback;
                // Load the startup ad only when ads apply and the ad-free period is not active
                if (app.ads.AdRules.adsAllowed() && !AdFreeTimer.AdFreeTimerHolder.instance.isAdFreeActive()) {
                    if (AppHelper.isNetworkConnected()) {
                        interstitialManager.loadAndShow(startupActivity, "ca-app-pub-0000000000000000/0000000000");
                        return;
                    }
                    // Without a network, a no_network toast is shown and control falls through to
                    // onTimeout, the same call made when ads are not allowed. Only a started load
                    // returns early.
                    AppHelper.showToastRes(R.string.no_network);
                }
                interstitialManager.onTimeout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startupActivity.jumpToMain();
        }
    }
}
