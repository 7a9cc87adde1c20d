/*
 * Handles the share button of the tips dialog. It opens a system share of the tips text, followed
 * by two newlines and the store link. It logs a share event when an analytics tracker exists, then
 * dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import app.analytics.AnalyticsHolder;
import app.config.AppConstants;
import app.media.task.ActivityUtils;
import app.ui.BaseDialog;
import app.ui.dialog.TipsDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class ShareTipClickListener implements View.OnClickListener {
   public final TipsDialog dialog;

   public ShareTipClickListener(TipsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BaseDialog tipsDialog = this.dialog;
      int count = MainActivity.REQUEST_NONE;
      ActivityUtils.shareText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.share_app_tips) + "\n\n" + AppConstants.playStoreUrl);
      AnalyticsHolder analytics = AnalyticsHolder.SingletonHolder.instance;
      // Analytics exceptions are printed and swallowed, so the dismiss below always runs.
      try {
         if (analytics.tracker != null) {
            analytics.tracker.logEvent("share", null);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      tipsDialog.dismiss();
   }
}
