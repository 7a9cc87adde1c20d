/*
 * A long press on a history photo marks that item as selected and puts the fragment into selection
 * mode.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final History_PhotoFragment fragment;

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ((DownloadObjectModel) adapter.getItem(position)).setSelected(true);
        this.fragment.enterSelectionMode();
        // Returning true consumes the long press, so it is not also handled as a plain click.
        return true;
    }

    public HistoryPhotoLongClickListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
