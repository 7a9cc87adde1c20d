/*
 * Process-wide cache of the current DownloadModel and a reusable list of its items, created lazily
 * through the nested Holder class. setDownloadModel copies a model's items into the list.
 * replaceItems swaps in a bare item list and drops the model, so callers must not expect
 * downloadModel to match downloadItems after it.
 */
package app.download.util;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.ArrayList;
import java.util.List;

public class DownloadCache {
    public ArrayList<DownloadObjectModel> downloadItems;
    public DownloadModel downloadModel;

    private DownloadCache() {
        // No field initializer exists, so downloadItems is always null here and every instance
        // starts with an empty list.
        if (downloadItems == null)
            downloadItems = new ArrayList<>();
    }


    public static class Holder {
        public static final DownloadCache INSTANCE = new DownloadCache();
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        if (downloadModel != null) {
            this.downloadModel = downloadModel;
            List<DownloadObjectModel> newItems = downloadModel.getDownloadItemModels();
            // A model whose item list is null is still stored, but the previous items stay in the
            // list.
            if (downloadItems != null && newItems != null) {
                downloadItems.clear();
                downloadItems.addAll(newItems);
            }
        }
    }

    public void replaceItems(List<DownloadObjectModel> newItems) {
        if (downloadItems != null) {
            downloadModel = null;
            downloadItems.clear();
            downloadItems.addAll(newItems);
        }
    }
}
