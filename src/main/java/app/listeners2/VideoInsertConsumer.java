/*
 * Adds a newly downloaded video to the top of the history video list, makes the list visible and
 * scrolls to the top. Non-videos, duplicates, and updates that arrive while loading or before the
 * adapter exists are skipped.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class VideoInsertConsumer implements io.reactivex.functions.Consumer {
    public final History_VideoFragment fragment;

    @Override
    public final void accept(Object obj) {
        History_VideoFragment fragment = this.fragment;
        DownloadObjectModel model = (DownloadObjectModel) obj;
        // Insert a new video at the top if it is not already listed
        if (model.isVideo() && fragment.adapter != null && !fragment.emptyState.isLoading() && fragment.adapter.getItemPosition(model) == -1) {
            fragment.adapter.addData(0, model);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyState.showContent();
            // Load-more is disabled only when the item count is exactly 2 after the insert; at any
            // other count it is left as it was.
            if (fragment.adapter.getItemCount() == 2) {
                fragment.adapter.disableLoadMore();
            }
            // Scrolling to position 0 brings the new row into view, since it was inserted at index
            // 0.
            fragment.recyclerView.smoothScrollToPosition(0);
        }
    }

    public VideoInsertConsumer(History_VideoFragment fragment) {
        this.fragment = fragment;
    }
}
