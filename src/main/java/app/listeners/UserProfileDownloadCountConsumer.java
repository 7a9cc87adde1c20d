/*
 * Takes each DownloadModel emitted to this RxJava consumer and shows its downloading count as the
 * download badge on the user profile screen; other types fail the cast.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileDownloadCountConsumer implements io.reactivex.functions.Consumer {
    public final UserProfileActivity activity;

    public UserProfileDownloadCountConsumer(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.showDownloadBadge(((DownloadModel) obj).getDownloadingCount());
    }
}
