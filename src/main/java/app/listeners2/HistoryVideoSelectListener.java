/*
 * Long-pressing a video history row marks that row's download as selected and switches the
 * fragment into selection mode.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoSelectListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final History_VideoFragment fragment;
    public HistoryVideoSelectListener(History_VideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ((DownloadObjectModel) adapter.getItem(position)).setSelected(true);
        // The item is flagged before selection mode starts, so the pressed row is already selected
        // when the mode begins. Returning true reports the long press as consumed.
        fragment.enterSelectionMode();
        return true;
    }
}
