/*
 * On each emitted download update, refreshes the tag screen's download badge with the current
 * downloading count and redraws the matching list row.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagDownloadCallback implements io.reactivex.functions.Consumer {
    public final TagContentActivity activity;

    public TagDownloadCallback(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TagContentActivity activity = this.activity;
        DownloadModel downloadModel = (DownloadModel) obj;
        // The badge updates even when the model is not in the adapter.
        activity.showDownloadBadge(downloadModel.getDownloadingCount());
        int indexOf = activity.adapter.findPosition(downloadModel);
        // A position of -1 means the model is not in the list, so no row is redrawn and no invalid
        // index reaches the adapter.
        if (indexOf != -1) {
            activity.adapter.notifyItemChanged(indexOf);
        }
    }
}
