/*
 * Share button handler. It records that the user shared, opens a share sheet with the tips text
 * and store link, logs an analytics event, and closes the dialog.
 */
package app.download.manager;

import android.view.View;

import app.analytics.AnalyticsHolder;
import app.config.AppConstants;
import app.config.PrefsStore;
import app.media.task.ActivityUtils;
import app.ui.dialog.TipsDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class ShareClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public ShareClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The flag is saved before the share sheet opens, so it is set even if sharing is
        // cancelled.
        PrefsStore.Holder.INSTANCE.putBoolean("IS_SHARED", true);

        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
        // The message is the share_app_tips text, a blank line, then the store URL.
        ActivityUtils.shareText(resources.getString(R.string.share_app_tips) + "\n\n" + AppConstants.playStoreUrl);
        AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;

        try {
            // The event is logged only when a tracker exists. A logging failure is printed and
            // does not stop the dialog from closing.
            if (analytics.tracker != null) {
                analytics.tracker.logEvent("share", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.dialog.dismiss();
    }

}
