/*
 * Long-press handler for DownloadActivity's list that marks the pressed item selected and switches
 * the activity into selection mode.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadItemClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {

    public final DownloadActivity activity;

    public DownloadItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        DownloadActivity activity = this.activity;
        DownloadModel downloadModel = (DownloadModel) adapter.getItem(position);
        // getItem may give null for the position; the activity still enters selection mode in that
        // case.
        if (downloadModel != null) {
            downloadModel.setSelected(true);
        }
        activity.enterSelectionMode();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
