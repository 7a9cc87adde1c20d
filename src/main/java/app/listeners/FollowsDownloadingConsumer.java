/*
 * RxJava consumer for SlidMenu_FollowsActivity that passes the downloading count of each emitted
 * DownloadModel to updateBadge. The cast throws ClassCastException if anything else is emitted.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsDownloadingConsumer implements io.reactivex.functions.Consumer {

    public final SlidMenu_FollowsActivity activity;

    public FollowsDownloadingConsumer(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SlidMenu_FollowsActivity follows = activity;
        follows.updateBadge(((DownloadModel) obj).getDownloadingCount());
    }
}
