/*
 * Progress callback for one item shown in AccountIconActivity. Each report sets either a state or
 * a percentage on the DownloadObjectModel, and then asks the activity to redraw that item's
 * buttons.
 */
package app.listeners;

import com.android.model.DownloadObjectModel;

import app.callback.ProgressCallback;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

// Maps reported download progress onto the item's download state.
public final class DownloadProgressListener implements ProgressCallback {

    public final AccountIconActivity activity;
    public final DownloadObjectModel downloadObject;

    public DownloadProgressListener(AccountIconActivity activity, DownloadObjectModel downloadObject) {
        this.activity = activity;
        this.downloadObject = downloadObject;
    }

    @Override
    public final void onResult(boolean finished, int progress) {
        AccountIconActivity accountIconActivity = activity;
        DownloadObjectModel downloadObjectModel = this.downloadObject;
        if (!finished) {
            // Progress 0, 100 or any negative value lands here when not finished, while progress
            // 42 goes to the else branch.
            if (progress <= 0 || progress >= 100) {
                if (accountIconActivity.downloadModel == null) {
                    if (!downloadObjectModel.isRemove()) {
                        downloadObjectModel.setDownloadState(3);
                        accountIconActivity.updateButtons(downloadObjectModel);
                    } else {
                        downloadObjectModel.setDownloadState(5);
                        accountIconActivity.updateButtons(downloadObjectModel);
                    }
                } else {
                    downloadObjectModel.setDownloadState(5);
                    accountIconActivity.updateButtons(downloadObjectModel);
                }
            } else {
                downloadObjectModel.setPrecent(progress);
                // A state of -1 becomes 2 once real progress arrives. Any other state is kept and
                // only the percentage changes: state 3 with progress 42 stays 3.
                if (downloadObjectModel.getDownloadState() != -1) {
                    accountIconActivity.updateButtons(downloadObjectModel);
                } else {
                    downloadObjectModel.setDownloadState(2);
                    accountIconActivity.updateButtons(downloadObjectModel);
                }
            }
        } else {
            downloadObjectModel.setDownloadState(5);
            accountIconActivity.updateButtons(downloadObjectModel);
        }
    }
}
