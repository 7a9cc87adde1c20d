/*
 * For each emitted DownloadObjectModel, finds the content adapter registered under that object's
 * download id and removes the object from it. The other items of that download stay in place.
 */
package app.listeners2;

import com.android.model.DownloadObjectModel;

import app.download.ui2.DownloadModelAdapter;
import app.download.ui2.DownloadContentAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryDownloadProgressConsumer implements io.reactivex.functions.Consumer {
    public final History_PostFragment fragment;

    @Override
    public final void accept(Object obj) {
        History_PostFragment fragment = this.fragment;
        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) obj;
        if (downloadObjectModel != null) {
            DownloadModelAdapter downloadAdapter2 = fragment.adapter;
            if (downloadAdapter2 != null) {
                // itemAdapters is keyed by download id. A missing entry returns null, and the
                // removal is then skipped without error.
                DownloadContentAdapter itemAdapter = downloadAdapter2.itemAdapters.get(downloadObjectModel.getDownloadId());
                if (itemAdapter != null) {
                    int position = itemAdapter.getItemPosition(downloadObjectModel);
                    // -1 means the object is not in that adapter, so an emission repeated for an
                    // already removed object changes nothing.
                    if (position != -1) {
                        itemAdapter.removeAt(position);
                    }
                }
            }
        }
    }

    public HistoryDownloadProgressConsumer(History_PostFragment fragment) {
        this.fragment = fragment;
    }
}
