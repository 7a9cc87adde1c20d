/*
 * When a refresh completes, drops the history fragment's page, resets paging and reloads; unlike
 * the filter path, this does not set pageNumber.
 */
package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryRefreshListener implements CompletionListener {
    public final History_PostFragment fragment;
    public HistoryRefreshListener(History_PostFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.page = null;
        fragment.resetPage();
        fragment.loadPage();
    }
}
