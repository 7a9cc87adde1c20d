/*
 * Builds and shows an attached popup menu for a top item when its more button is tapped. An XPopup
 * builder is anchored at the tapped view, with no shadow background and dismissal on an outside
 * touch. A new NewAttachListPopupView is attached to it, and its items are cleared and refilled.
 * Copy link and View on Instagram need a non-blank URL, Copy all needs a non-blank title, and Copy
 * tag also needs that title to contain a tag. Item clicks go to PopupMenuItemClickListener, which
 * handles these same four text resources.
 */
package app.download.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.model.DownloadModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.List;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MoreMenuClickListener implements View.OnClickListener {
   public final TopModelItemAdapter host;
   public final DownloadModel model;

   public MoreMenuClickListener(TopModelItemAdapter host, DownloadModel model) {
      this.host = host;
      this.model = model;
   }

   @Override
   public final void onClick(View anchor) {
      TopModelItemAdapter host = this.host;
      DownloadModel model = this.model;
      Context context = host.getContext();
      XPopup.Builder popupConfig = new XPopup.Builder(context);
      popupConfig.atView(anchor);
      popupConfig.hasShadowBg(false);
      popupConfig.isDismissOnTouchOutside(true);
      NewAttachListPopupView popupView = new NewAttachListPopupView(context);
      if (!((Object) popupView instanceof CenterPopupView)) {
         boolean isBottomPopup = (Object) popupView instanceof BottomPopupView;
      }

      // The popup object is attached before it is filled, so the items added below land on the
      // same instance the builder holds.
      popupConfig.asCustom(popupView);
      List<NewAttachListPopupView.MenuItem2> items = popupView.items;
      if (items != null) {
         // Cleared first so the menu holds only the entries added below, whatever the popup
         // started with.
         items.clear();
      }

      if (!AppHelper.isBlank(model.getUrl())) {
         NewAttachListPopupView.MenuItem2 item = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_link_black, R.string.copy_link);
         List<NewAttachListPopupView.MenuItem2> items2 = popupView.items;
         if (items2 != null) {
            items2.add(item);
         }
      }

      if (!AppHelper.isBlank(model.getTitle())) {
         NewAttachListPopupView.MenuItem2 copyAllItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_all_black, R.string.copy_all);
         List<NewAttachListPopupView.MenuItem2> items2 = popupView.items;
         if (items2 != null) {
            items2.add(copyAllItem);
         }

         // Nested under the title check, so a blank title also hides Copy tag.
         if (model.isTitleExistTag()) {
            NewAttachListPopupView.MenuItem2 copyTagItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_tag_black, R.string.copy_tag);
            List<NewAttachListPopupView.MenuItem2> items3 = popupView.items;
            if (items3 != null) {
               items3.add(copyTagItem);
            }
         }
      }

      // The second URL check keeps View on Instagram last. With a URL and a tagged title the order
      // is Copy link, Copy all, Copy tag, View on Instagram, with no Download entry.
      if (!AppHelper.isBlank(model.getUrl())) {
         NewAttachListPopupView.MenuItem2 openItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_open_black, R.string.view_on_instagram);
         List<NewAttachListPopupView.MenuItem2> items4 = popupView.items;
         if (items4 != null) {
            items4.add(openItem);
         }
      }

      popupView.itemClickListener = new PopupMenuItemClickListener(host, model);
      // Show the popup unless it is already showing or the activity is finishing
      popupView.show();

   }
}
