/*
 * Handles a long press on a history post by marking the pressed DownloadModel selected and putting
 * the fragment into selection mode.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryPostItemClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final History_PostFragment fragment;

    public HistoryPostItemClickListener(History_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        History_PostFragment f = this.fragment;
        // The cast assumes DownloadModel items; a null item throws here before selection mode is
        // entered.
        DownloadModel model = (DownloadModel) adapter.getItem(position);
        model.setSelected(true);

        f.enterSelectionMode();
        // Returning true marks the long press as handled.
        return true;
    }
}
