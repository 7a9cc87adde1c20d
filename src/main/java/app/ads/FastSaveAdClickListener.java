/*
 * With a network, the click clears the manager's FastSave flag, stamps and persists the request
 * time, and stores the listener. It then shows a non-cancelable loading dialog and either starts a
 * load through FastSaveLoadCallback or shows the cached ad. Without a network it shows a toast.
 * The prompt is dismissed after either branch.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Date;
import java.util.Objects;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.dialog.RewardDialog;
import app.ui.BaseDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Handles the watch button of the FastSave lock dialog: loads or shows the FastSave rewarded ad.
 */
public final class FastSaveAdClickListener implements View.OnClickListener {
    public final FastSaveAdManager manager;
    public final Activity activity;
    public final String title;
    public final String message;
    public final FastSaveAdManager.FastSaveListener listener;
    public final RewardDialog dialog;

    public FastSaveAdClickListener(FastSaveAdManager manager, Activity activity, String title, String message, FastSaveAdManager.FastSaveListener listener, RewardDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FastSaveAdManager mgr = this.manager;
        Activity activityRef = this.activity;
        String titleStr = this.title;
        String msgStr = this.message;
        FastSaveAdManager.FastSaveListener listenerRef = this.listener;
        RewardDialog dialogRef = this.dialog;
        
        // Fails at once with NullPointerException if no manager was given.
        Objects.requireNonNull(mgr);

        // The label lets the async-load path leave early, skipping the loading-dialog dismissal
        // below but still reaching the prompt dismissal.
        loadAd:
        {
            if (AppHelper.isNetworkConnected()) {
                // Cleared before any ad work; RewardGrantListener sets it true only when a reward
                // is earned.
                mgr.fastSaveEnabled = false;
                mgr.requestTime = new Date().getTime();
                PrefsStore prefs = PrefsStore.Holder.INSTANCE;
                // Stamped at click time, before any ad loads, and persisted so it survives
                // restarts.
                prefs.putLong2("SAVE_AD_FASTSAVE_START_TIME__REQUEST", mgr.requestTime);
                // Kept on the shared manager so the reward callback reaches this request's
                // listener; a later click replaces it.
                mgr.listener = listenerRef;

                if (AdRules.adsAllowed()) {
                    if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                        // A dialog left from an earlier click is closed before its reference is
                        // overwritten; otherwise nothing could dismiss it.
                        if (mgr.loadingDialog != null) {
                            mgr.loadingDialog.dismiss();
                        }

                        LoadingDialog loading = new LoadingDialog(activityRef);
                        mgr.loadingDialog = loading;
                        // Not cancelable, so the user cannot close it while the request is
                        // pending.
                        mgr.loadingDialog.setCancelable(false);

                        TextView titleTxtView = mgr.loadingDialog.titleView;
                        if (titleTxtView != null) {
                            titleTxtView.setText(titleStr);
                        }

                        // The description view is revealed only for a non-blank message.
                        if (!AppHelper.isBlank(msgStr)) {
                            LoadingDialog dialogHolder = mgr.loadingDialog;
                            TextView descView = dialogHolder.descView;
                            if (descView != null) {
                                descView.setVisibility(View.VISIBLE);
                                dialogHolder.descView.setText(msgStr);
                            }
                        }

                        mgr.loadingDialog.show();
                    }
                }

                // An exception in the ad work is only printed, and control falls through to
                // closing the loading dialog.
                try {
                    if (AdRules.adsAllowed()) {
                        if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                            // Without a cached ad a load starts; the callback gets the manager and
                            // activity so it can show the ad once loaded.
                            if (mgr.rewardedAd == null) {
                                AdRequest request = new AdRequest.Builder().build();
                                String rewardUnitId = "YOUR_FAST_SAVE_REWARDED_AD_UNIT_ID";
                                FastSaveLoadCallback loadCallback = new FastSaveLoadCallback(mgr, activityRef);
                                RewardedAd.load(ResourceHelper.InstanceHolder.INSTANCE.context, rewardUnitId, request, loadCallback);
                                // The load callback closes the loading dialog.
                                break loadAd;
                            }
                            mgr.show(activityRef);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after a cached ad is shown, after a failed ads or activity check, or
                // after an exception; the loading dialog is closed in each case.
                BaseDialog dialogHolder = mgr.loadingDialog;
                if (dialogHolder != null) {
                    dialogHolder.dismiss();
                }
            } else {
                // Without a network, no request time, flag change or listener is stored.
                AppHelper.showToastRes(R.string.no_network);
            }
        }
        // The prompt closes even while an ad is still loading.
        dialogRef.dismiss();
    }
}
