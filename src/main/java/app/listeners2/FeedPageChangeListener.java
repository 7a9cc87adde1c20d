/*
 * Passes each int it receives through onProgress straight to the feed fragment's
 * updateDownloadCount, so the reported value becomes the shown download count unchanged.
 */
package app.listeners2;

import app.listener.IntListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedPageChangeListener implements IntListener {
    public final Main_FeedFragment fragment;
    public FeedPageChangeListener(Main_FeedFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int position) {
        fragment.updateDownloadCount(position);
    }
}
