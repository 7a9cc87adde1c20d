/*
 * RxJava consumer that reads the downloading count from each emitted DownloadModel and shows it as
 * the download badge on the user profile screen.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileDownloadCountCallback implements io.reactivex.functions.Consumer {
    public final UserProfileActivity activity;
    public UserProfileDownloadCountCallback(UserProfileActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object it) {
        UserProfileActivity act = this.activity;
        final Object value = it;
        // The emission must be a non-null DownloadModel; any other value fails the cast or the
        // method call.
        int count = ((DownloadModel)value).getDownloadingCount();
        act.showDownloadBadge(count);
    }
}
