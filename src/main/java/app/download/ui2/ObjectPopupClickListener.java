/*
 * Builds and shows an attached popup menu for a single DownloadObjectModel of a HistoryAdapter.
 * Redownload appears only when the saved file is gone, the copy and view entries follow the URL
 * and title, and Repost, Share and Delete are always present. Builder settings reach the popup
 * through asCustom, and item clicks go to a DownloadObjectMenuListener built with the same owner
 * and item.
 */
package app.download.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.android.model.DownloadObjectModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.List;

import app.common.util.AppHelper;
import app.media.scan.FileUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * 单个媒体项菜单点击
 */
public final class ObjectPopupClickListener implements View.OnClickListener {
    public final HistoryAdapter owner;
    public final DownloadObjectModel objectModel;

    public ObjectPopupClickListener(HistoryAdapter owner, DownloadObjectModel objectModel) {
        this.owner = owner;
        this.objectModel = objectModel;
    }

    @Override
    public final void onClick(View anchorView) {
        HistoryAdapter owner = this.owner;
        DownloadObjectModel objectModel = this.objectModel;

        Context context = owner.getContext();

        // The menu is anchored at the clicked view, has no dimmed background and is closed by an
        // outside touch.
        XPopup.Builder config = new XPopup.Builder(context);
        config.atView(anchorView);
        config.hasShadowBg(Boolean.FALSE);
        config.isDismissOnTouchOutside(Boolean.TRUE);

        NewAttachListPopupView popupMenu = new NewAttachListPopupView(context);
        if (!((Object) popupMenu instanceof CenterPopupView)) {
            boolean isBottom = (Object) popupMenu instanceof BottomPopupView;
        }

        // This must come before show so that the builder's settings are applied to popupMenu.
        config.asCustom(popupMenu);
        
        // Starting from an empty list means the entries below make up the whole menu; a null list
        // turns every add into a no-op.
        List<NewAttachListPopupView.MenuItem2> items = popupMenu.items;
        if (items != null) {
            items.clear();
        }

        // Redownload is offered only when nothing exists at getSaveFilePath and there is a
        // non-blank URL to fetch again; a file still on disk hides it.
        if (objectModel != null && !FileUtils.exists(objectModel.getSaveFilePath())
                && !AppHelper.isBlank(objectModel.getUrl())) {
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

        String urlStr = objectModel.getUrl();
        if (!AppHelper.isBlank(urlStr)) {
            NewAttachListPopupView.MenuItem2 copyLinkItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_copy_link_black, 
                R.string.copy_link
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(copyLinkItem);
            }
        }

        String title = objectModel.getTitle();
        if (!AppHelper.isBlank(title)) {
            NewAttachListPopupView.MenuItem2 copyAllItem = new NewAttachListPopupView.MenuItem2(
                R.drawable.icon_vector_copy_all_black, 
                R.string.copy_all
            );
            List<NewAttachListPopupView.MenuItem2> items2 = popupMenu.items;
            if (items2 != null) {
                items2.add(copyAllItem);
            }
            
            // Tag copying is nested under the title check, so a blank title hides both copy
            // entries.
            boolean hasTag = objectModel.isTitleExistTag();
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

        String url2 = objectModel.getUrl();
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

        // Unlike the per-model menu, Repost and Share have no history condition here and are added
        // for every item.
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

        // Delete goes last, in red with iconPadding 1.
        NewAttachListPopupView.MenuItem2 deleteItem = new NewAttachListPopupView.MenuItem2(
            R.drawable.icon_vector_delete, 
            R.string.delete, 
            R.color.color_red_default
        );
        deleteItem.iconPadding = 1;
        List<NewAttachListPopupView.MenuItem2> items4 = popupMenu.items;
        if (items4 != null) {
            items4.add(deleteItem);
        }

        // For example, an item whose file still exists, with a URL and no title, shows Copy link,
        // View on Instagram, Repost, Share and Delete.
        DownloadObjectMenuListener listener = new DownloadObjectMenuListener(owner, objectModel);
        popupMenu.itemClickListener = listener;

        popupMenu.show();
    }
}
