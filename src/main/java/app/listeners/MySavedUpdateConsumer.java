/*
 * Updates one row of the saved-posts list when an AddDownloadLinkModel is emitted: the adapter
 * locates the matching item, clears its download-loading flag and redraws just that row.
 */
package app.listeners;

import com.android.model.AddDownloadLinkModel;
import com.android.model.instagram.V2_ItemPostModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedUpdateConsumer implements io.reactivex.functions.Consumer {
    public final SlidMenu_MySavedActivity activity;

    public MySavedUpdateConsumer(SlidMenu_MySavedActivity slidMenu_MySavedActivity) {
        this.activity = slidMenu_MySavedActivity;
    }

    @Override
    public final void accept(Object obj) {
        SlidMenu_MySavedActivity slidMenu_MySavedActivity = this.activity;
        int v = slidMenu_MySavedActivity.adapter.findPosition((AddDownloadLinkModel) obj);
        // A position of -1 means the adapter found no match and nothing changes; a null item at a
        // found position is also skipped, so no row is redrawn.
        if (v != -1) {
            V2_ItemPostModel v2_ItemPostModel = (V2_ItemPostModel) slidMenu_MySavedActivity.adapter.getItem(v);
            if (v2_ItemPostModel != null) {
                v2_ItemPostModel.setDownloadLoading(false);
                slidMenu_MySavedActivity.adapter.notifyItemChanged(v);
            }
        }
    }
}
