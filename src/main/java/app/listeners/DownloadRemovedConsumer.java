/*
 * Reacts to a removed download by refreshing the activity's task count and dropping the matching
 * row and its item adapter entry from the download list. When the list becomes empty, it resets to
 * page 1 and reloads.
 */
package app.listeners;

import com.android.model.DownloadModel;

import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadRemovedConsumer implements io.reactivex.functions.Consumer {

    public final DownloadActivity activity;

    public DownloadRemovedConsumer(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        DownloadActivity host = activity;
        DownloadModel downloadModel = (DownloadModel) o;

        // The task count is stored before any check, so it updates even when the event carries no
        // model.
        host.lastRecentState = DownloadManager.Holder.INSTANCE.getTaskCount();

        if (downloadModel == null) {
            return;
        }

        com.chad.library.adapter.base.BaseQuickAdapter adapter = host.downloadAdapter;
        if (adapter == null) {
            return;
        }

        int position = adapter.getItemPosition(downloadModel);
        // A position of -1 means the model is not in the adapter, so nothing is removed.
        if (position == -1) {
            return;
        }

        host.downloadAdapter.removeAt(position);
        // The id goes together with the row, keeping itemAdapters in step with the list.
        host.downloadAdapter.itemAdapters.remove(downloadModel.getDownloadId());

        if (host.downloadAdapter.getItemCount() == 0) {
            host.pageNumber = 1;
            host.reloadData();
        }
    }
}
