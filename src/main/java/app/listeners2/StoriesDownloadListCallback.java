/*
 * When the selection of story items changes, builds a deep copy of the shown model that carries
 * only the selected items. It stores that copy as the fragment's downloadModel and shows the
 * selection count in the action bar.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.ui2.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesDownloadListCallback implements DownloadObjectAdapter.SelectionCallback {
    public final Profile_StoriesFragment fragment;

    @Override
    public final void onSelectionChanged(List list) {
        int count;
        DownloadModel downloadModel = fragment.model;
        if (downloadModel != null) {
            // Works on a copy so the shown model keeps all of its items
            DownloadModel copy = app.util.CopyUtils.deepCopy(downloadModel);
            // The passed list replaces the copy's items. For example, a model of 10 stories with 3
            // picked gives a copy holding those 3 and a title from formatCount(3).
            copy.setDownloadItemModels(list);
            fragment.downloadModel = copy;
            count = copy.getDownloadItemModels().size();
        } else {
            // With no model loaded, downloadModel keeps its previous value and the count shown is
            // 0.
            count = 0;
        }
        // The title is set only while the fragment has an activity.
        if (fragment.activity != null) {
            String formatCount = fragment.formatCount(count);
            fragment.actionBar.setSelectedTitle(formatCount);
        }
    }

    public StoriesDownloadListCallback(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }
}
