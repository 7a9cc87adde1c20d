/*
 * On completion, clears the stored page model and paging and reloads history videos from the
 * start. Unlike the filter callback, it leaves pageIndex at whatever value it had.
 */
package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoRefreshCallback implements CompletionListener {

    public final History_VideoFragment fragment;

    public HistoryVideoRefreshCallback(History_VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        History_VideoFragment f = this.fragment;

        f.pageModel = null;
        f.resetPaging();
        f.loadData();
    }
}
