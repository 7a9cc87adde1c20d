/*
 * Handles the yes/no answer for one item in AccountIconActivity. False adds the item to a
 * CopyUtils.deepCopy of the activity's DownloadModel, zeroes the progress bar and retries through
 * DownloadDialogHelper. True starts the item through DownloadManager with a network check. Either
 * way the buttons are redrawn afterwards.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.listener.BooleanListener;
import app.media.scan.FileUtils;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class DownloadResultCallback implements BooleanListener {

    public final AccountIconActivity activity;
    public final DownloadObjectModel downloadObject;

    public DownloadResultCallback(AccountIconActivity activity, DownloadObjectModel downloadObject) {
        this.activity = activity;
        this.downloadObject = downloadObject;
    }

    @Override
    public final void onStateChanged(boolean result) {
        AccountIconActivity accountIconActivity = activity;
        DownloadObjectModel downloadObjectModel = this.downloadObject;
        if (!result) {
            // The item is added to the deepCopy result rather than to the activity's downloadModel
            // field, and that result is what retryDownload receives together with false.
            DownloadModel downloadModel = app.util.CopyUtils.deepCopy(accountIconActivity.downloadModel);
            downloadModel.addDownloadItemAndReset(downloadObjectModel);
            accountIconActivity.progressBar.setProgress(0);
            DownloadDialogHelper.Holder.INSTANCE.retryDownload(downloadModel, false);
        } else {
            DownloadManager.Holder.INSTANCE.startWithNetworkCheck(downloadObjectModel, accountIconActivity.downloadModel, true);
        }
        accountIconActivity.updateButtons(downloadObjectModel);
        // The menu is refreshed only when a file already exists at the item's save path; otherwise
        // only the buttons change.
        if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
            accountIconActivity.updateMenu(downloadObjectModel);
        }
    }
}
