/*
 * On click, removes the download activity's list through its delete presenter and then leaves
 * selection mode.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadModel;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadClearClickListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public DownloadClearClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DownloadActivity host = activity;

        List<DownloadModel> selectedList = host.downloadList;
        // A null or empty list skips removal, but the exitSelectionMode call at the end still runs
        // in every case.
        if (selectedList != null && selectedList.size() > 0) {
            host.deletePresenter.removeDownloads(host.downloadList);
        }

        host.exitSelectionMode();
    }
}
