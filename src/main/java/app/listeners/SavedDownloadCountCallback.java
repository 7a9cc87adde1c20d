/*
 * RxJava consumer that reads the downloading count from each emitted DownloadModel and shows it as
 * the badge on the saved screen.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedDownloadCountCallback implements io.reactivex.functions.Consumer {
    public final SlidMenu_MySavedActivity activity;
    public SavedDownloadCountCallback(SlidMenu_MySavedActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object it) {
        SlidMenu_MySavedActivity act = this.activity;
        final Object value = it;
        // The emission must be a non-null DownloadModel; any other value fails the cast or the
        // method call.
        int count = ((DownloadModel)value).getDownloadingCount();
        act.updateBadge(count);
    }
}
