/*
 * Background task that counts the stored DownloadUserModel rows with LitePal. It posts a
 * StartupCallbackTask with that count and the given BooleanListener to the UI thread.
 */
package app.listeners;

import com.android.model.DownloadUserModel;

import org.litepal.LitePal;

import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public final class StartupCountRunnable implements Runnable {
    public final BooleanListener callback;
    public final StartupActivity startupActivity;

    public StartupCountRunnable(StartupActivity startupActivity, BooleanListener callback) {
        this.startupActivity = startupActivity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        StartupActivity startupActivity1 = this.startupActivity;
        BooleanListener booleanListener = this.callback;
        // Locking on the activity serializes this count with other code that locks the same
        // activity. The UI post is made inside the lock but runs later on the main thread.
        synchronized (startupActivity1) {
            int count = LitePal.count(DownloadUserModel.class);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StartupCallbackTask(count, booleanListener));
        }
    }
}
