/*
 * RxJava consumer that takes each emitted DownloadModel and shows its downloading count as the
 * download badge on the explore screen.
 */
package app.listeners;

import com.android.model.DownloadModel;

import java.util.Objects;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreDownloadingCountCallback implements io.reactivex.functions.Consumer {
    public final ExploreActivity exploreActivity;

    public ExploreDownloadingCountCallback(ExploreActivity exploreActivity) {
        this.exploreActivity = exploreActivity;
    }

    @Override
    public final void accept(Object o) {
        ExploreActivity exploreActivity = this.exploreActivity;
        // The cast assumes the stream emits DownloadModel items; any other type throws
        // ClassCastException.
        DownloadModel data = (DownloadModel) o;
        Objects.requireNonNull(exploreActivity);
        exploreActivity.showDownloadBadge(data.getDownloadingCount());
    }
}
