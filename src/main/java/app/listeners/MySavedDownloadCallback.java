/*
 * Consumer for download updates on the saved-posts screen. It refreshes the badge with the running
 * count, then clears the loading flag on the matching list item.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.instagram.V2_ItemPostModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

import io.reactivex.functions.Consumer;

public final class MySavedDownloadCallback implements Consumer {

    public final SlidMenu_MySavedActivity activity;

    public MySavedDownloadCallback(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        DownloadModel model = (DownloadModel) t;
        this.activity.updateBadge(model.getDownloadingCount());
        // findPosition returns -1 when the model matches no adapter item, and then only the badge
        // changes.
        int index = this.activity.adapter.findPosition(model);
        if (index != -1) {
            V2_ItemPostModel item = (V2_ItemPostModel) this.activity.adapter.getItem(index);
            if (item != null) {
                item.setDownloadLoading(false);
                // Redraws just that row so its loading state is shown as finished.
                this.activity.adapter.notifyItemChanged(index);
            }
        }
    }
}
