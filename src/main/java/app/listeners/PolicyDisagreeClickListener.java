/*
 * Click handler for the disagree button of the startup policy dialog. It marks the policy as not
 * agreed, shows a tip toast and logs a policy_disagree analytics event. It then dismisses the
 * dialog and finishes StartupActivity.
 */
package app.listeners;

import android.view.View;

import app.analytics.AnalyticsHolder;
import app.common.util.AppHelper;
import app.dialog.PolicyTipsDialog;
import app.ui.BaseDialog;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public final class PolicyDisagreeClickListener implements View.OnClickListener {

    public final StartupActivity activity;
    public final PolicyTipsDialog policyDialog;

    public PolicyDisagreeClickListener(StartupActivity activity, PolicyTipsDialog policyDialog) {
        this.activity = activity;
        this.policyDialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        StartupActivity startupActivity = activity;
        BaseDialog baseDialog = policyDialog;
        startupActivity.agreedPolicy = false;
        AppHelper.showToastRes(R.string.use_policy_tips);
        AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
        // Logging is best effort: a missing tracker skips it, and any exception is printed. The
        // dialog is still dismissed and the activity still finished.
        try {
            if (analytics.tracker != null) {
                analytics.tracker.logEvent("policy_disagree", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        baseDialog.dismiss();
        startupActivity.finish();
    }
}
