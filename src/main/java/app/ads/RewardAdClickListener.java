/*
 * Handles the watch button of the ad-free reward dialog. With a network, it shows a non-cancelable
 * loading dialog. It then either starts loading a rewarded ad through RewardedLoadCallback2 or
 * shows the ad already cached on the RewardedAdManager. Unlike the FastSave and select-download
 * listeners, it stores no request time or listener on the manager. Without a network it shows a
 * toast, and the dialog is dismissed after either branch.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Objects;

import app.common.util.AppHelper;
import app.dialog.AdFreeDialog;
import app.ui.BaseDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class RewardAdClickListener implements View.OnClickListener {
    public final RewardedAdManager manager;
    public final Activity activity;
    public final String title;
    public final String message;
    public final AdFreeDialog dialog;

    public RewardAdClickListener(RewardedAdManager manager, Activity activity, String title, String message, AdFreeDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RewardedAdManager mgr = this.manager;
        Activity activityRef = this.activity;
        String titleStr = this.title;
        String msgStr = this.message;
        AdFreeDialog dialogRef = this.dialog;
        
        // Fails at once with NullPointerException if no manager was given.
        Objects.requireNonNull(mgr);

        // The label lets the async-load path leave early, so the loading dialog stays up for the
        // load callback while the reward dialog still closes.
        loadAd:
        {
            if (AppHelper.isNetworkConnected()) {
                if (AdRules.adsAllowed()) {
                    if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                        // An earlier loading dialog is dismissed before its reference is replaced,
                        // so it is not left on screen.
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

                        // The description view is shown only for a non-blank message.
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

                try {
                    if (AdRules.adsAllowed()) {
                        if (app.media.task.ActivityUtils.isActivityAlive(activityRef)) {
                            // A load starts only when nothing is cached; RewardedLoadCallback2
                            // gets the manager and activity to finish the flow.
                            if (mgr.rewardedAd == null) {
                                AdRequest request = new AdRequest.Builder().build();
                                String rewardUnitId = "YOUR_AD_FREE_REWARDED_AD_UNIT_ID";
                                RewardedLoadCallback2 loadCallback = new RewardedLoadCallback2(mgr, activityRef);
                                RewardedAd.load(ResourceHelper.InstanceHolder.INSTANCE.context, rewardUnitId, request, loadCallback);
                                // The load callback closes the loading dialog.
                                break loadAd;
                            }
                            // A cached ad is shown directly, after which the loading dialog is
                            // closed below.
                            mgr.show(activityRef);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after a direct show, a failed ads or activity check, or a printed
                // exception; the loading dialog is closed in each case.
                BaseDialog dialogHolder = mgr.loadingDialog;
                if (dialogHolder != null) {
                    dialogHolder.dismiss();
                }
            } else {
                // Without a network, nothing is shown beyond the toast.
                AppHelper.showToastRes(R.string.no_network);
            }
        }
        dialogRef.dismiss();
    }
}
