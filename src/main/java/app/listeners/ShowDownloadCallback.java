/*
 * When a download step completes on the show screen, either updates the download item straight
 * away or first queries the object id and continues in ShowDownloadedCheckCallback. The activity,
 * model, object and retry flag are fixed at construction and passed on unchanged along either
 * path.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import app.callback.SimpleCallback;
import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

/**
 * Download callback for show activity
 */
public final class ShowDownloadCallback implements SimpleCallback {

    public final ShowActivity activity;
    public final DownloadModel downloadModel;
    public final DownloadObjectModel downloadObject;
    public final boolean retry;

    public ShowDownloadCallback(ShowActivity activity, DownloadModel downloadModel,
                                DownloadObjectModel downloadObject, boolean retry) {
        this.activity = activity;
        this.downloadModel = downloadModel;
        this.downloadObject = downloadObject;
        this.retry = retry;
    }

    @Override
    public void onComplete() {
        ShowActivity host = activity;
        DownloadModel model = downloadModel;
        DownloadObjectModel objectModel = downloadObject;
        boolean shouldRetry = retry;

        // With no model, the update runs at once and receives a null model; the object id is not
        // read on this path.
        if (model == null) {
            host.updateDownloadItem(model, objectModel, shouldRetry);
        } else {
            // Otherwise the object id is queried first, and the update goes on in
            // ShowDownloadedCheckCallback with the same four values.
            String path = objectModel.getDownloadObjectId();
            InstagramHelper.queueUserRequest(path, new ShowDownloadedCheckCallback(host, model, objectModel, shouldRetry));
        }
    }
}
