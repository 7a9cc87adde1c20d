/*
 * Builds and shows the context menu for a feed item when its menu button is tapped. A
 * ContextViewDialog anchored at the tapped view supplies a popup, and its item list is filled in a
 * fixed order. Download is always added, Copy link and View on Instagram need a non-blank URL,
 * Copy all needs a non-blank title, and Copy tag also needs that title to contain a tag. A link
 * request is then queued with a callback that holds the dialog. Item clicks go to a
 * PopupMenuItemListener built from the adapter and model, and the dialog is shown last.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.List;

import app.common.util.AppHelper;
import app.dialog.ContextViewDialog;
import app.dialog.RepostMenuCallback;
import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class DownloadMenuClickListener implements View.OnClickListener {
   public final DownloadFeedAdapter adapter;
   public final BaseViewHolder holder;
   public final DownloadModel model;

   public DownloadMenuClickListener(DownloadFeedAdapter adapter, BaseViewHolder holder, DownloadModel model) {
      this.adapter = adapter;
      this.holder = holder;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      DownloadFeedAdapter adapter = this.adapter;
      DownloadModel model = this.model;
      ContextViewDialog dialog = new ContextViewDialog(adapter.getContext(), view);
      // Download comes first and is added in every case, and only this entry is given a third
      // argument, the app's primary color.
      NewAttachListPopupView.MenuItem2 downloadItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_circle_download, R.string.download, R.color.color_app_primary);
      NewAttachListPopupView popupView = dialog.popupView;
      // Each append checks for a null popup or item list. If either is null the entry is dropped
      // and the dialog is still shown.
      if (popupView != null) {
         List<NewAttachListPopupView.MenuItem2> items = popupView.items;
         if (items != null) {
            items.add(downloadItem);
         }
      }

      if (!AppHelper.isBlank(model.getUrl())) {
         NewAttachListPopupView.MenuItem2 copyLinkItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_link_black, R.string.copy_link);
         NewAttachListPopupView popupView2 = dialog.popupView;
         if (popupView2 != null) {
            List<NewAttachListPopupView.MenuItem2> items = popupView2.items;
            if (items != null) {
               items.add(copyLinkItem);
            }
         }
      }

      if (!AppHelper.isBlank(model.getTitle())) {
         NewAttachListPopupView.MenuItem2 copyAllItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_all_black, R.string.copy_all);
         NewAttachListPopupView popupView2 = dialog.popupView;
         if (popupView2 != null) {
            List<NewAttachListPopupView.MenuItem2> items = popupView2.items;
            if (items != null) {
               items.add(copyAllItem);
            }
         }

         // Copy tag is nested inside the title check, so a blank title hides it even when the tag
         // flag is set.
         if (model.isTitleExistTag()) {
            NewAttachListPopupView.MenuItem2 copyTagItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_copy_tag_black, R.string.copy_tag);
            NewAttachListPopupView popupView3 = dialog.popupView;
            if (popupView3 != null) {
               List<NewAttachListPopupView.MenuItem2> items = popupView3.items;
               if (items != null) {
                  items.add(copyTagItem);
               }
            }
         }
      }

      // The URL is tested a second time so that View on Instagram comes after the copy entries.
      // With a URL and a tagged title the order is Download, Copy link, Copy all, Copy tag, View
      // on Instagram.
      if (!AppHelper.isBlank(model.getUrl())) {
         NewAttachListPopupView.MenuItem2 viewOnInstagramItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_open_black, R.string.view_on_instagram);
         NewAttachListPopupView popupView2 = dialog.popupView;
         if (popupView2 != null) {
            List<NewAttachListPopupView.MenuItem2> items = popupView2.items;
            if (items != null) {
               items.add(viewOnInstagramItem);
            }
         }
      }

      // The request is queued with the model's URL even when that URL is blank, and its callback
      // holds the same dialog that is about to be shown.
      InstagramHelper.queueLinkRequest(model.getUrl(), new RepostMenuCallback(dialog));
      PopupMenuItemListener adapterListener = new PopupMenuItemListener(adapter, model);
      NewAttachListPopupView popupView4 = dialog.popupView;
      if (popupView4 != null) {
         popupView4.itemClickListener = adapterListener;
      }

      dialog.show();
   }
}
