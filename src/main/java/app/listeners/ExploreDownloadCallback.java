/*
 * RxJava consumer that takes each emitted DownloadModel and passes its count of running downloads
 * to the Explore activity's showDownloadBadge.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

import io.reactivex.functions.Consumer;

public final class ExploreDownloadCallback implements Consumer {

    public final ExploreActivity activity;

    public ExploreDownloadCallback(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // DownloadModel.
        DownloadModel model = (DownloadModel) t;
        this.activity.showDownloadBadge(model.getDownloadingCount());
    }
}
