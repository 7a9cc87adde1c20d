/*
 * Handles a finished callback for one account icon download. It either starts the download in the
 * owning activity and refreshes its progress bar, buttons and menu, or queues a user request keyed
 * by the object's id. The activity's downloadModel field decides which path runs.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import app.callback.SimpleCallback;
import app.download.util.InstagramHelper;
import app.media.scan.FileUtils;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class AccountIconDownloadListener implements SimpleCallback {
    private final AccountIconActivity activity;
    private final DownloadObjectModel downloadObject;

    public AccountIconDownloadListener(AccountIconActivity activity, DownloadObjectModel downloadObject) {
        this.activity = activity;
        this.downloadObject = downloadObject;
    }

    public final void onComplete() {
        AccountIconActivity act = this.activity;
        DownloadObjectModel obj = this.downloadObject;
        
        // With no download model, the download starts at once and progress resets to zero. With a
        // model, the request is queued and DownloadResultCallback handles the result.
        if (act.downloadModel == null) {
            act.startDownload(obj);
            act.progressBar.setProgress(0);
            act.updateButtons(obj);
            String path = obj.getSaveFilePath();
            // The menu is refreshed only when a file already exists at the save path, so nothing
            // written yet means the menu is left as it was.
            if (FileUtils.exists(path)) {
                act.updateMenu(obj);
            }
        } else {
            String id = obj.getDownloadObjectId();
            InstagramHelper.queueUserRequest(id, new DownloadResultCallback(act, obj));
        }
    }
}
