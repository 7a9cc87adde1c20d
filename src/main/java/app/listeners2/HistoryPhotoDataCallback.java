/*
 * Copies the adapter's selected models into the fragment's items field and shows their count as
 * the action-mode title. The share and delete listeners later read that same items list.
 */
package app.listeners2;

import com.android.model.DownloadObjectModel;

import java.util.List;

import app.download.ui2.HistoryAdapter;
import app.ui.action.SimpleAction;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoDataCallback implements SimpleAction {
    public final History_PhotoFragment fragment;

    @Override
    public final void run() {
        History_PhotoFragment fragment = this.fragment;
        HistoryAdapter adapter = fragment.adapter;
        List<DownloadObjectModel> list;
        if (adapter != null) {
            list = adapter.getSelectedModels();
        } else {
            // Without an adapter, items becomes null and the title shows a count of zero.
            list = null;
        }
        fragment.items = list;
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        // If no action-mode controller exists, the items are still stored and only the title
        // update is skipped.
        if (fragment.actionModeController != null) {
            String title = fragment.formatCount(count);
            fragment.actionModeController.setSelectedTitle(title);
        }
    }

    public HistoryPhotoDataCallback(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
