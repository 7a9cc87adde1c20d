/*
 * Receives DownloadModel events from an RxJava stream and pushes each model's downloading count
 * into the feed fragment's counter; an event of any other type fails the cast with
 * ClassCastException.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedDownloadCountObserver implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;
    public FeedDownloadCountObserver(Main_FeedFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void accept(Object e) {
        DownloadModel downloadModel = (DownloadModel)e;
        fragment.updateDownloadCount(downloadModel.getDownloadingCount());

    }
}
