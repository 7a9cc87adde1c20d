/*
 * Handles taps on a top item's more menu by switching on the tapped entry's text resource. Copy
 * all and copy tag are handed to the model, copy link shows a success toast and copies the URL,
 * and view on Instagram opens the URL with the host's activity.
 */
package app.download.ui2;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import com.android.model.DownloadModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.Objects;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class PopupMenuItemClickListener implements NewAttachListPopupView.OnItemClickListener {
   public final TopModelItemAdapter host;
   public final DownloadModel model;

   public PopupMenuItemClickListener(TopModelItemAdapter host, DownloadModel model) {
      this.host = host;
      this.model = model;
   }

   @Override
   public final void onItemClick(int position, NewAttachListPopupView.MenuItem2 item) {
      TopModelItemAdapter host = this.host;
      DownloadModel model = this.model;
      Objects.requireNonNull(host);
      // Entries are matched by their string resource id. Any entry whose text resource is not one
      // of these four falls to the empty default and does nothing.
      switch (item.textRes) {
         case R.string.copy_all:
            model.copyAll();
            return;
         case R.string.copy_link:
            AppHelper.showToastRes(R.string.copy_success);
            AppHelper.copyToClipboard(model.getUrl());
            return;
         case R.string.copy_tag:
            model.copyTag();
            return;
         case R.string.view_on_instagram:
            InstagramHelper.openInstagramUrl(host.activity, model.getUrl());
            return;
         default:
      }
   }
}
