/*
 * For each emitted DownloadModel, asks igtvAdapter for its row and notifies only that row as
 * changed. One item's state redraws without rebinding the whole list.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvProfileItemUpdateConsumer implements io.reactivex.functions.Consumer {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void accept(Object obj) {
        DownloadModel downloadModel = (DownloadModel) obj;
        int position = fragment.igtvAdapter.findPosition(downloadModel);
        // -1 means the model has no row here, so notifyItemChanged is skipped.
        if (position != -1) {
            fragment.igtvAdapter.notifyItemChanged(position);
        }
    }

    public IgtvProfileItemUpdateConsumer(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
