/*
 * When notified of completion, reloads the photo history from scratch. The fragment's page is
 * cleared and its list reset, in that order, before loadPage is called.
 */
package app.listeners2;

import app.listener.CompletionListener;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoRefreshCallback implements CompletionListener {
    public final History_PhotoFragment fragment;

    @Override
    public final void onComplete() {
        History_PhotoFragment fragment = this.fragment;
        fragment.page = null;
        fragment.resetPage();
        fragment.loadPage();
    }

    public HistoryPhotoRefreshCallback(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
