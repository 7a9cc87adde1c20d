/*
 * Handles the watch button of the prompt built in RewardAdManager.loadAndShow. With a network, it
 * stamps and persists the request time and stores the completion callback on the manager. It then
 * shows a non-cancelable loading dialog and either loads an ad through RewardedLoadCallback, which
 * shows it when ready, or shows the cached ad via showIfReady. Without a network it shows a toast,
 * and the prompt is dismissed after either branch.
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

public final class SelectDownloadAdClickListener implements View.OnClickListener {
    public final RewardAdManager manager;
    public final Activity activity;
    public final String title;
    public final String message;
    public final RewardAdManager.AdCallback callback;
    public final RewardDialog dialog;

    public SelectDownloadAdClickListener(RewardAdManager manager, Activity activity, String title, String message, RewardAdManager.AdCallback callback, RewardDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RewardAdManager mgr = this.manager;
        Activity activityRef = this.activity;
        String titleStr = this.title;
        String msgStr = this.message;
        RewardAdManager.AdCallback callbackRef = this.callback;
        RewardDialog dialogRef = this.dialog;
        
        // Fails at once with NullPointerException if no manager was given.
        Objects.requireNonNull(mgr);

        // The label lets the async-load path skip the loading-dialog dismissal below, leaving that
        // to RewardedLoadCallback, while still closing the prompt.
        loadAd:
        {
            if (AppHelper.isNetworkConnected()) {
                // Stamped at click time and persisted; a successful load stamps it again.
                mgr.lastRequestTime = new Date().getTime();
                PrefsStore prefs = PrefsStore.Holder.INSTANCE;
                prefs.putLong2("SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", mgr.lastRequestTime);
                // Stored so the load, full-screen and reward callbacks can complete this request;
                // a later click replaces it.
                mgr.callback = callbackRef;

                if (AdRules.adsAllowed()) {
                    if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                        // An earlier loading dialog is closed before being replaced, so it is not
                        // orphaned on screen.
                        if (mgr.loadingDialog != null) {
                            mgr.loadingDialog.dismiss();
                        }

                        LoadingDialog loading = new LoadingDialog(activityRef);
                        mgr.loadingDialog = loading;
                        // Not cancelable, so it stays until the load result or the code below
                        // closes it.
                        mgr.loadingDialog.setCancelable(false);

                        TextView titleTxtView = mgr.loadingDialog.titleView;
                        if (titleTxtView != null) {
                            titleTxtView.setText(titleStr);
                        }

                        // With a blank message the description view keeps its default visibility.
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

                // An exception here is only printed, and control falls through to closing the
                // loading dialog.
                try {
                    if (AdRules.adsAllowed()) {
                        if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                            // A load starts only when no ad is cached.
                            if (mgr.rewardedAd == null) {
                                AdRequest request = new AdRequest.Builder().build();
                                String rewardUnitId = "YOUR_SELECT_DOWNLOAD_REWARDED_AD_UNIT_ID";
                                RewardedLoadCallback loadCallback = new RewardedLoadCallback(mgr, activityRef);
                                RewardedAd.load(ResourceHelper.InstanceHolder.INSTANCE.context, rewardUnitId, request, loadCallback);
                                // The load callback closes the loading dialog.
                                break loadAd;
                            }
                            // A cached ad is shown at once, then the loading dialog is closed
                            // below.
                            mgr.showIfReady(activityRef);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after a direct show, a failed ads or activity check, or an exception;
                // the loading dialog is closed in each case.
                BaseDialog dialogHolder = mgr.loadingDialog;
                if (dialogHolder != null) {
                    dialogHolder.dismiss();
                }
            } else {
                // No request time or callback is stored without a network.
                AppHelper.showToastRes(R.string.no_network);
            }
        }
        // The prompt closes even while the ad is still loading.
        dialogRef.dismiss();
    }
}
