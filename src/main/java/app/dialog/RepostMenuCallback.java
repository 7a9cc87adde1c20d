/*
 * Edits the attached popup menu of a ContextViewDialog when a boolean state changes. The popup is
 * reached through the AttachPopupHolder type. A false state leaves the menu as it is. Any popup,
 * item list or adapter that is null is skipped without error.
 */
package app.dialog;

import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import java.util.List;
import java.util.Objects;

import app.listener.BooleanListener;
import app.ui.popup.AttachPopupHolder;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class RepostMenuCallback implements BooleanListener {
    public final ContextViewDialog owner;

    public RepostMenuCallback(ContextViewDialog owner) {
        this.owner = owner;
    }

    // When enabled, adds the repost and share entries and removes the download entry.
    @Override
    public final void onStateChanged(boolean z) {
        // Assigning ContextViewDialog to AttachPopupHolder only compiles if the dialog extends or
        // implements that type.
        AttachPopupHolder holder = owner;
        Objects.requireNonNull(holder);
        if (z) {
            NewAttachListPopupView.MenuItem2 menuItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_repost_black, R.string.repost);
            NewAttachListPopupView popup = holder.popupView;
            if (popup != null) {
                List<NewAttachListPopupView.MenuItem2> items = popup.items;
                if (items != null) {
                    // New entries go only into the items list. An existing adapter is not notified
                    // of them here.
                    items.add(menuItem);
                }
            }
            NewAttachListPopupView.MenuItem2 shareItem = new NewAttachListPopupView.MenuItem2(R.drawable.icon_vector_share_black, R.string.share);
            NewAttachListPopupView popup1 = holder.popupView;
            if (popup1 != null) {
                List<NewAttachListPopupView.MenuItem2> items = popup1.items;
                if (items != null) {
                    items.add(shareItem);
                }
            }
            // This fresh object is never in the list itself. indexOf uses equals, so it finds the
            // shown download entry only when MenuItem2's equals matches these fields.
            NewAttachListPopupView.MenuItem2 downloadItem = new NewAttachListPopupView.MenuItem2(
                    R.drawable.icon_vector_circle_download,
                    R.string.download,
                    R.color.color_app_primary
            );
            NewAttachListPopupView popup2 = holder.popupView;
            if (popup2 != null) {
                com.lxj.easyadapter.EasyAdapter adapter = popup2.adapter;
                // With an adapter, the entry is removed from its data and notifyItemRemoved is
                // sent with the same index, so the shown row goes away. Without an adapter, only
                // the plain items list is edited.
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        int indexOf = data.indexOf(downloadItem);
                        // An index of -1 means no matching entry, so nothing is removed.
                        if (indexOf != -1) {
                            data.remove(indexOf);
                            popup2.adapter.notifyItemRemoved(indexOf);
                        }
                    }
                } else {
                    List<NewAttachListPopupView.MenuItem2> items = popup2.items;
                    if (items != null) {
                        int indexOf = items.indexOf(downloadItem);
                        if (indexOf != -1) {
                            popup2.items.remove(indexOf);
                        }
                    }
                }
            }
        }
    }
}
