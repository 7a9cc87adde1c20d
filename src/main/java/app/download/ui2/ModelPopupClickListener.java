/*
 * Builds and shows an attached popup menu for one DownloadModel when its anchor view is clicked.
 * The entries depend on the owner's isHistory flag and on whether the model has a URL, a title and
 * tags in that title, and delete always comes last. The XPopup builder supplies the anchor and
 * dismiss behaviour, and item clicks go to a DownloadMenuListener given the same owner and model.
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

/**
 * 模型菜单点击
 */
public final class ModelPopupClickListener implements View.OnClickListener {
    public final DownloadModelAdapter owner;
    public final DownloadModel downloadModel;

    public ModelPopupClickListener(DownloadModelAdapter owner, DownloadModel downloadModel) {
        this.owner = owner;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onClick(View anchorView) {
        DownloadModelAdapter owner = this.owner;
        DownloadModel downloadModel = this.downloadModel;

        Context context = owner.getContext();

        // The menu is anchored to the clicked view, draws no dimmed background and closes on a
        // touch outside it.
        XPopup.Builder config = new XPopup.Builder(context);
        config.atView(anchorView);
        config.hasShadowBg(Boolean.FALSE);
        config.isDismissOnTouchOutside(Boolean.TRUE);

        NewAttachListPopupView popupMenu = new NewAttachListPopupView(context);
        if (!((Object) popupMenu instanceof CenterPopupView)) {
            boolean isBottom = (Object) popupMenu instanceof BottomPopupView;
        }

        // asCustom hands these builder settings to popupMenu, so it has to run before the show
        // call at the end.
        config.asCustom(popupMenu);
        
        // The list is cleared so that only the entries added below appear; each add is skipped
        // when the list is null.
        List<NewAttachListPopupView.MenuItem2> items = popupMenu.items;
        if (items != null) {
            items.clear();
        }

        boolean isForHistory = owner.isHistory;
        
        // History rows offer Download; other rows offer Redownload only when the model has a
        // non-blank URL, so a non-history row without one gets neither.
        if (isForHistory) {
            NewAttachListPopupView.MenuItem2 downloadItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_circle_download, 
                R.string.download, 
                R.color.color_app_primary
            );
            List<NewAttachListPopupView.MenuItem2> downloadItems = popupMenu.items;
            if (downloadItems != null) {
                downloadItems.add(downloadItem);
            }
        } else {
            String model = downloadModel.getUrl();
            if (!AppHelper.isBlank(model)) {
                NewAttachListPopupView.MenuItem2 redownloadItem = new NewAttachListPopupView.MenuItem2(
                    R.drawable.icon_vector_circle_download, 
                    R.string.redownload, 
                    R.color.color_app_primary
                );
                List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
                if (items2 != null) {
                    items2.add(redownloadItem);
                }
            }
        }

        String model2 = downloadModel.getUrl();
        if (!AppHelper.isBlank(model2)) {
            NewAttachListPopupView.MenuItem2 copyLinkItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_copy_link_black, 
                R.string.copy_link
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(copyLinkItem);
            }
        }

        // Copy tag is reachable only inside the title check, so a blank title hides both copy
        // entries even when isTitleExistTag would return true.
        String title = downloadModel.getTitle();
        if (!AppHelper.isBlank(title)) {
            NewAttachListPopupView.MenuItem2 copyAllItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_copy_all_black, 
                R.string.copy_all
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(copyAllItem);
            }
            
            boolean hasTag = downloadModel.isTitleExistTag();
            if (hasTag) {
                NewAttachListPopupView.MenuItem2 copyTagItem = new NewAttachListPopupView.MenuItem2(
                    R.drawable.icon_vector_copy_tag_black, 
                    R.string.copy_tag
                );
                List<NewAttachListPopupView.MenuItem2> items3 = popupMenu.items;
                if (items3 != null) {
                    items3.add(copyTagItem);
                }
            }
        }

        String url2 = downloadModel.getUrl();
        if (!AppHelper.isBlank(url2)) {
            NewAttachListPopupView.MenuItem2 viewItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_open_black, 
                R.string.view_on_instagram
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(viewItem);
            }
        }

        // Repost and Share are left out of history menus.
        if (!isForHistory) {
            NewAttachListPopupView.MenuItem2 repostItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_repost_black, 
                R.string.repost
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(repostItem);
            }
            
            NewAttachListPopupView.MenuItem2 shareItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_share_black, 
                R.string.share
            );
            List<NewAttachListPopupView.MenuItem2> items3 = popupMenu.items;
            if (items3 != null) {
                items3.add(shareItem);
            }
        }

        // Delete is added unconditionally, in red with iconPadding 1, so every menu has at least
        // this entry.
        NewAttachListPopupView.MenuItem2 deleteItem = new NewAttachListPopupView.MenuItem2(
            R.drawable.icon_vector_delete, 
            R.string.delete, 
            R.color.color_red_default
        );
        deleteItem.iconPadding = 1;
        List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
        if (items2 != null) {
            items2.add(deleteItem);
        }

        // The entry list varies by model: a non-history model with a URL and a tagged title yields
        // eight entries (Redownload, Copy link, Copy all, Copy tag, View on Instagram, Repost,
        // Share, Delete), while a history model with only a URL yields Download, Copy link, View
        // on Instagram and Delete.
        DownloadMenuListener listener = new DownloadMenuListener(owner, downloadModel);
        popupMenu.itemClickListener = listener;

        popupMenu.show();
    }
}
