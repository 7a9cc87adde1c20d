/*
 * Handles a DownloadModel event for the feed. It first updates the fragment's download counter,
 * then redraws only that model's row, provided the feed adapter exists and contains the model.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedDownloadObserver implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;
    public FeedDownloadObserver(Main_FeedFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void accept(Object e) {
        DownloadModel downloadModel = (DownloadModel)e;
        fragment.updateDownloadCount(downloadModel.getDownloadingCount());
        com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.feedAdapter;
        if (adapter != null) {
            int position = adapter.getItemPosition(downloadModel);
            // getItemPosition returns -1 when the model is not in the feed, and in that case no
            // row is notified.
            if (position != -1) {
                fragment.feedAdapter.notifyItemChanged(position);
            }
        }
    }
}
