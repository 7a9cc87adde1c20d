/*
 * RxJava consumer that removes an emitted download object from the download screen, using the
 * item's download id to find the child adapter that holds it.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import app.download.ui2.DownloadContentAdapter;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadRemoveCallback implements io.reactivex.functions.Consumer {
    public final DownloadActivity activity;
    public DownloadRemoveCallback(DownloadActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object it) {
        DownloadActivity act = this.activity;
        DownloadObjectModel item = (DownloadObjectModel) it;
        // Each lookup step returns quietly: a null item, no parent adapter yet, or no child
        // adapter registered for this download id.
        if (item == null) return;
        if (act.downloadAdapter == null) return;
        DownloadContentAdapter childAdapter = act.downloadAdapter.itemAdapters.get(item.getDownloadId());
        if (childAdapter == null) return;
        int position = childAdapter.getItemPosition(item);
        // A position of -1 means the item is not in that child adapter, for example because it was
        // already removed, so removeAt is skipped.
        if (position != -1) {
            childAdapter.removeAt(position);
        }
    }
}
