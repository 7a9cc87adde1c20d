/*
 * On completion, clears the history page, resets the list and runs the current query again on the
 * search history fragment.
 */
package app.listeners2;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

public final class SearchHistoryRefreshCallback implements CompletionListener {
    public final Search_HistoryFragment fragment;

    @Override
    public final void onComplete() {
        Search_HistoryFragment fragment = this.fragment;
        fragment.historyPage = null;
        fragment.resetList();
        // Unlike SearchHistoryDismissTask, this leaves page as it is and involves no dialog.
        fragment.search(fragment.query);
    }

    public SearchHistoryRefreshCallback(Search_HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
