/*
 * Removes the history-video fragment's selectedItems, as filled in by HistoryVideoCountCallback,
 * through its deleter, then resets selection mode on every click, including when the selection is
 * null or empty.
 */
package app.listeners2;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoDeleteClickListener implements View.OnClickListener {

    public final History_VideoFragment fragment;

    public HistoryVideoDeleteClickListener(History_VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        History_VideoFragment f = this.fragment;

        if (f.selectedItems != null && f.selectedItems.size() > 0) {
            f.deleter.removeObjects(f.selectedItems);
        }

        f.resetSelectionMode();
    }
}
