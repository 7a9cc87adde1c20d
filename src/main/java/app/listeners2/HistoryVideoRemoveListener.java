/*
 * Removes a deleted download from the video history list. Non-video items are ignored, and so is
 * any item the adapter does not hold (position -1).
 */
package app.listeners2;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoRemoveListener implements io.reactivex.functions.Consumer {
    public final History_VideoFragment fragment;
    public HistoryVideoRemoveListener(History_VideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        DownloadObjectModel model = (DownloadObjectModel) obj;
        if (model.isVideo()) {
            int idx = fragment.adapter.getItemPosition(model);
            if (idx != -1) {
                fragment.adapter.removeAt(idx);
                // Emptying the list rewinds pageIndex to 1 and calls loadData, so the list is
                // filled again from the first page.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.pageIndex = 1;
                    fragment.loadData();
                }
            }
        }
    }
}
