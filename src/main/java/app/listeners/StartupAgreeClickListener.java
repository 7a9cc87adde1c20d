/*
 * Handles the agree button of the startup policy dialog. It records agreement in memory and in
 * preferences, then logs an analytics event. It starts a background StartupCountRunnable with a
 * permission callback and finally closes the dialog.
 */
package app.listeners;

import android.view.View;

import app.analytics.AnalyticsHolder;
import app.config.PrefsStore;
import app.dialog.PolicyTipsDialog;
import app.thread.ThreadPoolManager;

import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public final class StartupAgreeClickListener implements View.OnClickListener {

    public final StartupActivity activity;
    public final PolicyTipsDialog dialog;

    public StartupAgreeClickListener(StartupActivity activity, PolicyTipsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set on the activity and also persisted under IS_AGREE_POLICY, so the flag outlives this
        // activity instance.
        this.activity.agreedPolicy = true;
        PrefsStore.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
        // Analytics failures must not block the startup flow
        try {
            // A null tracker skips the event instead of failing.
            if (analytics.tracker != null) {
                analytics.tracker.logEvent("policy_agree", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartupPermissionCallback permissionCallback = new StartupPermissionCallback(this.activity);
        // The count work runs on the fixed thread pool, not the UI thread, and its callback holds
        // the same activity.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new StartupCountRunnable(this.activity, permissionCallback));
        // The dialog is dismissed last, after the background work is queued.
        this.dialog.dismiss();
    }
}
