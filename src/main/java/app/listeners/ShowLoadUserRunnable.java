/*
 * Looks up the stored user whose autherId equals the given id through LitePal, and posts a
 * ShowUserDownloadTask carrying the result to the UI thread.
 */
package app.listeners;

import com.android.model.DownloadUserModel;

import org.litepal.LitePal;

import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowLoadUserRunnable implements Runnable {

    public final ShowActivity activity;
    public final String userId;

    public ShowLoadUserRunnable(ShowActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        ShowActivity host = activity;
        String userId = this.userId;
        // Holding the activity's lock keeps this lookup and post from overlapping other code that
        // synchronizes on the same activity. The query itself runs on whichever thread calls run.
        synchronized (host) {
            DownloadUserModel userModel = LitePal.where("autherId=?", userId).findFirst(DownloadUserModel.class);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ShowUserDownloadTask(host, userModel));
        }
    }
}
