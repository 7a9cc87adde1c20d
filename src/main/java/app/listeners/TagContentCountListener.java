/*
 * Shows the tag content screen's download badge with the downloading count from each DownloadModel
 * the consumer receives. The cast is unchecked, so any other type fails.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentCountListener implements io.reactivex.functions.Consumer {
    private final TagContentActivity activity;

    public TagContentCountListener(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TagContentActivity tagActivity = this.activity;
        DownloadModel countInfo = (DownloadModel) obj;
        tagActivity.showDownloadBadge(countInfo.getDownloadingCount());
    }
}
