/*
 * Handles OK in the rating dialog. Five stars open the store page for the app's package, show a
 * thank-you toast and log a "rate" event. Any lower rating opens a FeedbackDialog whose external
 * clicks go to submitListener, and the rate dialog is dismissed in both cases.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsHolder;
import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.dialog.FeedbackDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class RateSubmitClickListener implements View.OnClickListener {

    public final RateDialog dialog;

    public RateSubmitClickListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;

        // Set before the branch, so it is recorded for every submitted rating, not only for five
        // stars.
        PrefsStore.Holder.INSTANCE.putBoolean("IS_RETED", true);
        // Exact float comparison: a rating of 4.5 fails it and takes the feedback path.
        if(dialog.ratingBar.getRating() == 5f){
            ActivityUtils.openAppStore("repost.share.instagram.videodownloader.photodownloader");
            AppHelper.showToastRes(R.string.thanks_rate);

            AnalyticsHolder analyticsHolder = AnalyticsHolder.SingletonHolder.instance;
            // A failure while logging is printed and swallowed, so the dismiss below still runs.
            try {
                if (analyticsHolder.tracker != null) {
                    analyticsHolder.tracker.logEvent("rate", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            Activity activity = dialog.activity;

            if(ActivityUtils.isActivityAlive(activity)) {
                FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
                feedbackDialog.externalClickListener = new RateForwardClickListener(dialog);
                feedbackDialog.show();
            }
        }
        dialog.dismiss();
    }
}
