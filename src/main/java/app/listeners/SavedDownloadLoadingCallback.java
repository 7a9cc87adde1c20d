/*
 * Marks a saved post as loading its download when a matching AddDownloadLinkModel is emitted, then
 * redraws only that row.
 */
package app.listeners;

import com.android.model.AddDownloadLinkModel;
import com.android.model.instagram.V2_ItemPostModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedDownloadLoadingCallback implements io.reactivex.functions.Consumer {
    public final SlidMenu_MySavedActivity activity;
    public SavedDownloadLoadingCallback(SlidMenu_MySavedActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object obj) {
        SlidMenu_MySavedActivity act = this.activity;
        AddDownloadLinkModel model = (AddDownloadLinkModel) obj;
        int adapterIndex = act.adapter.findPosition(model);
        // findPosition returns -1 when no row matches the model, and then nothing changes.
        if (adapterIndex == -1) return;
        V2_ItemPostModel itemByPosition = (V2_ItemPostModel) act.adapter.getItem(adapterIndex);
        if (itemByPosition == null) return;
        itemByPosition.setDownloadLoading(true);
        // notifyItemChanged on this one index rebinds that row instead of the whole list.
        act.adapter.notifyItemChanged(adapterIndex);
    }
}
