/*
 * Runnable that passes its stored DownloadUserModel to the activity's bindAuthor when run.
 * Packaging both in a Runnable lets the call be queued and executed later.
 */
package app.listeners;

import com.android.model.DownloadUserModel;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowUserDownloadTask implements Runnable {

    public final ShowActivity activity;
    public final DownloadUserModel model;

    public ShowUserDownloadTask(ShowActivity activity, DownloadUserModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        activity.bindAuthor(model);
    }
}
