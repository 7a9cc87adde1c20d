package app.listeners;

import com.android.model.DownloadModel;

import java.util.List;

import app.callback.SimpleCallback;
import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadCompletionListener implements SimpleCallback {
    public final DownloadActivity activity;

    public DownloadCompletionListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    /**
     * Starts the selected downloads only when some are selected. Select mode is left in every
     * case, even with nothing selected.
     */
    @Override
    public final void onComplete() {
        DownloadActivity activity = this.activity;
        List<DownloadModel> selectedDownloads = activity.downloadList;
        if (selectedDownloads != null && selectedDownloads.size() > 0) {
            DownloadManager.Holder.INSTANCE.startDownloads(activity.downloadList, true);
        }
        activity.exitSelectionMode();
    }
}
