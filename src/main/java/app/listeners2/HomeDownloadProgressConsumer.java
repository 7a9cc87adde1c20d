/*
 * For every emitted DownloadObjectModel, finds the home fragment's content adapter for that
 * object's download id and removes the object's row. Null input, a missing adapter, an unknown id
 * or an absent object each end it quietly.
 */
package app.listeners2;

import com.android.model.DownloadObjectModel;

import app.download.ui2.DownloadModelAdapter;
import app.download.ui2.DownloadContentAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDownloadProgressConsumer implements io.reactivex.functions.Consumer {
    public final Main_HomeFragment fragment;

    @Override
    public final void accept(Object obj) {
        Main_HomeFragment fragment = this.fragment;
        DownloadObjectModel downloadObjectModel = (DownloadObjectModel) obj;
        if (downloadObjectModel != null) {
            DownloadModelAdapter downloadAdapter2 = fragment.adapter;
            if (downloadAdapter2 != null) {
                // The lookup goes through the outer adapter's itemAdapters map by download id, so
                // only the one download's list changes.
                DownloadContentAdapter itemAdapter = downloadAdapter2.itemAdapters.get(downloadObjectModel.getDownloadId());
                if (itemAdapter != null) {
                    int position = itemAdapter.getItemPosition(downloadObjectModel);
                    // getItemPosition returns -1 for an object that is not listed, so removeAt
                    // never gets an invalid index.
                    if (position != -1) {
                        itemAdapter.removeAt(position);
                    }
                }
            }
        }
    }

    public HomeDownloadProgressConsumer(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
