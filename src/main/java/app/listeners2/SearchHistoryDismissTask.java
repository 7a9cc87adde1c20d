/*
 * UI-thread step after history is cleared: closes the loading dialog, resets paging to page 1 with
 * no history page, and runs the fragment's current query again.
 */
package app.listeners2;

import app.ui.dialog.LoadingDialog;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class SearchHistoryDismissTask implements Runnable {
    public final Search_HistoryFragment fragment;
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        Search_HistoryFragment fragment = this.fragment;
        this.dialog.dismiss();
        // Both paging fields are reset before search, so the search starts from the first page.
        fragment.page = 1;
        fragment.historyPage = null;
        fragment.search(fragment.query);
    }

    public SearchHistoryDismissTask(Search_HistoryFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
