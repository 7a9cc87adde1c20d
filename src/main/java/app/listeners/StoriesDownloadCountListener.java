/*
 * Updates the stories screen's download badge with the downloading count of each DownloadModel the
 * consumer receives.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesDownloadCountListener implements io.reactivex.functions.Consumer {
    private final SlidMenu_StoriesActivity activity;

    public StoriesDownloadCountListener(SlidMenu_StoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SlidMenu_StoriesActivity storiesActivity = this.activity;
        // The value is cast without a check, so the stream must emit DownloadModel objects; a null
        // fails at getDownloadingCount.
        DownloadModel countInfo = (DownloadModel) obj;
        storiesActivity.updateDownloadBadge(countInfo.getDownloadingCount());
    }
}
