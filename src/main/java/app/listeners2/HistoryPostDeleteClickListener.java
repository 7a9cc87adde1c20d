/*
 * Deletes the history-post fragment's selected downloads through its deleter when clicked, then
 * leaves selection mode; selection mode is exited even when the list is null or empty.
 */
package app.listeners2;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryPostDeleteClickListener implements View.OnClickListener {

    public final History_PostFragment fragment;

    public HistoryPostDeleteClickListener(History_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        History_PostFragment f = this.fragment;

        if (f.items != null && f.items.size() > 0) {
            f.deleter.removeDownloads(f.items);
        }

        f.exitSelectionMode();
    }
}
