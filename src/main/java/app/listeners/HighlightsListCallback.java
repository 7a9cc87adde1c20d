package app.listeners;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.ui2.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

/**
 * Selection callback for highlights list
 * Updates the shown count when the list changes
 */
public final class HighlightsListCallback implements DownloadObjectAdapter.SelectionCallback {

    public final HeiglightsActivity activity;

    public HighlightsListCallback(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List list) {
        HeiglightsActivity host = activity;
        // The count stays 0 when no download model is set, so the title then shows a formatted 0.
        int count = 0;

        if (host.downloadModel != null) {
            // host.downloadModel itself is not changed: the result of CopyUtils.deepCopy receives the new
            // list and becomes cachedDownloadModel.
            DownloadModel downloadModelCopy = app.util.CopyUtils.deepCopy(host.downloadModel);
            downloadModelCopy.setDownloadItemModels(list);
            host.cachedDownloadModel = downloadModelCopy;

            if (host.cachedDownloadModel != null) {
                count = host.cachedDownloadModel.getDownloadItemModels().size();
            }
        }

        // The title shows the count formatted by the host.
        String formattedCount = host.formatNumber(count);
        host.getController().setSelectedTitle(formattedCount);
    }
}
