/*
 * Stores the adapter's selected download models in the fragment's items and shows their count in
 * the action-mode title.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import app.ui.action.SimpleAction;
import app.download.ui2.DownloadModelAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryCountCallback implements SimpleAction {
    public final History_PostFragment fragment;

    @Override
    public final void run() {
        History_PostFragment fragment = this.fragment;
        DownloadModelAdapter downloadAdapter2 = fragment.adapter;
        // Without an adapter, items becomes null and the count 0. For example, three selected
        // downloads set items to a list of 3 and the title from formatCount(3).
        java.util.List<DownloadModel> list = downloadAdapter2 != null ? downloadAdapter2.getSelectedModels() : null;
        fragment.items = list;
        int size = list != null ? list.size() : 0;
        // The title is skipped when there is no activity, but items is still updated, so
        // HistoryShareClickListener later reads the current selection.
        if (fragment.activity != null) {
            String formatCount = fragment.formatCount(size);
            fragment.actionModeController.setSelectedTitle(formatCount);
        }
    }

    public HistoryCountCallback(History_PostFragment fragment) {
        this.fragment = fragment;
    }
}
