/*
 * Recomputes the history-video selection from the adapter and shows its size as the action bar
 * title.
 */
package app.listeners2;

import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoCountCallback implements SimpleAction {

    public final History_VideoFragment fragment;

    public HistoryVideoCountCallback(History_VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        History_VideoFragment fragment = this.fragment;

        // selectedItems is rewritten on every run, so the delete listener acts on the latest
        // selection; with no adapter it becomes null and the count is 0.
        fragment.selectedItems = (fragment.adapter != null) ? fragment.adapter.getSelectedModels() : null;
        int count = (fragment.selectedItems != null) ? fragment.selectedItems.size() : 0;

        // The title is updated only while the fragment has its activity.
        if (fragment.historyActivity != null) {
            String text = fragment.formatCount(count);
            fragment.actionBarController.setSelectedTitle(text);
        }
    }
}
