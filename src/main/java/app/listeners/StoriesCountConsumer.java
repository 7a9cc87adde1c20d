/*
 * Updates the stories screen's download badge with the downloading count carried by each
 * DownloadModel event.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesCountConsumer implements io.reactivex.functions.Consumer {

    public final SlidMenu_StoriesActivity activity;

    public StoriesCountConsumer(SlidMenu_StoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        SlidMenu_StoriesActivity host = activity;
        DownloadModel model = (DownloadModel) o;
        // There is no null check, so a null event throws NullPointerException here.
        host.updateDownloadBadge(model.getDownloadingCount());
    }
}
