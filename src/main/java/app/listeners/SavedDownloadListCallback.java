/*
 * Selection-change action for DownloadActivity. It copies the adapter's selected models into the
 * activity's downloadList and shows their count in the edit bar title.
 */
package app.listeners;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.ui2.DownloadModelAdapter;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class SavedDownloadListCallback implements SimpleAction {

    public final DownloadActivity activity;

    public SavedDownloadListCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DownloadActivity downloadActivity = activity;
        DownloadModelAdapter downloadAdapter2 = downloadActivity.downloadAdapter;
        // With no adapter, the list becomes null and the title shows formatNumber(0); three
        // selected models give formatNumber(3).
        List<DownloadModel> downloadModels = downloadAdapter2 != null ? downloadAdapter2.getSelectedModels() : null;
        downloadActivity.downloadList = downloadModels;
        downloadActivity.editBar.setSelectedTitle(downloadActivity.formatNumber(downloadModels != null ? downloadModels.size() : 0));
    }
}
