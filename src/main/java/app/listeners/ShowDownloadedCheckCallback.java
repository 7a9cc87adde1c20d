/*
 * Decides what the show screen does after a check reports a boolean. A false result with a model
 * starts a retry of the download, using a copy of the model to which this download object is
 * added. A true result, or a null model, updates the screen's item with the auto-start flag
 * instead.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import app.download.manager.DownloadDialogHelper;
import app.listener.BooleanListener;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowDownloadedCheckCallback implements BooleanListener {

    public final ShowActivity activity;
    public final DownloadModel model;
    public final DownloadObjectModel downloadObject;
    public final boolean autoStart;

    public ShowDownloadedCheckCallback(ShowActivity activity, DownloadModel model, DownloadObjectModel downloadObject, boolean autoStart) {
        this.activity = activity;
        this.model = model;
        this.downloadObject = downloadObject;
        this.autoStart = autoStart;
    }

    @Override
    public void onStateChanged(boolean state) {
        // A null model always takes the update branch, even when the state is false, so the retry
        // never runs without a model.
        if (!state && model != null) {
            // The retry works on the value returned from app.util.CopyUtils.deepCopy(model) rather than on model
            // directly.
            DownloadModel downloadModel = app.util.CopyUtils.deepCopy(model);
            downloadModel.addDownloadItemAndReset(downloadObject);
            // The retry is requested with false as its second argument.
            DownloadDialogHelper.Holder.INSTANCE.retryDownload(downloadModel, false);
        } else {
            activity.updateDownloadItem(model, downloadObject, autoStart);
        }
    }
}
