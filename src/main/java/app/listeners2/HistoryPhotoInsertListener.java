/*
 * Handles a newly added download by putting it at the top of the photo history list and scrolling
 * there.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoInsertListener implements io.reactivex.functions.Consumer {
    public final History_PhotoFragment fragment;
    public HistoryPhotoInsertListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        DownloadObjectModel model = (DownloadObjectModel) obj;
        // Only photos are accepted. The adapter must exist, no load may be running, and the item
        // must not already be listed (position -1). These checks keep duplicates out and keep the
        // insert from colliding with a page load.
        if (!model.isVideo() && fragment.adapter != null && !fragment.stateView.isLoading() && fragment.adapter.getItemPosition(model) == -1) {
            fragment.adapter.addData(0, model);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.stateView.showContent();
            if (fragment.adapter.getItemCount() == 2) {
                fragment.adapter.disableLoadMore();
            }
            // Scrolls to the new first row so that the inserted item comes into view.
            fragment.recyclerView.smoothScrollToPosition(0);
        }
    }
}
