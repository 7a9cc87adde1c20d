/*
 * Converts one FeedModel page into the DownloadModel list that the feed fragment shows. The whole
 * list is built here and posted once, so the UI-thread step receives a finished list rather than
 * items one at a time.
 */
package app.listeners2;

import com.android.model.DownloadModel;
import com.android.model.instagram.FeedModel;
import com.android.model.instagram.NodePostModel;

import java.util.ArrayList;

import app.download.util.callback.MediaParser;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

/**
 * Turns the feed's timeline edges into download models, then hands the list to FeedLoadRunnable
 * through runOnUiThread.
 */
public final class FeedLoadTask implements Runnable {
    public final Main_FeedFragment fragment;
    public final FeedModel feed;
    public final String source;
    public final boolean fromCache;

    @Override
    public final void run() {
        Main_FeedFragment fragment = this.fragment;
        ArrayList list = new ArrayList<>();
        // The chain getData().getUser().getEdgeWebFeedTimeline().getEdges() is walked with no null
        // checks, so the feed must carry every one of these levels.
        for (NodePostModel model : this.feed.getData().getUser().getEdgeWebFeedTimeline().getEdges()) {
            NodePostModel.NodeBean node = model.getNode();
            DownloadModel downloadModel;
            // An edge with no node, or one for which buildPostDownloads returns null, is dropped.
            // For example, three edges where one has a null node give a list of two.
            if (node != null) {
                downloadModel = MediaParser.buildPostDownloads(node.getLink(), node);
            } else {
                downloadModel = null;
            }
            if (downloadModel != null) {
                list.add(downloadModel);
            }
        }
        // source and fromCache pass through unchanged to the UI-thread task.
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FeedLoadRunnable(fragment, this.source, list, this.fromCache));
    }

    public FeedLoadTask(Main_FeedFragment fragment, FeedModel feed, String source, boolean fromCache) {
        this.fragment = fragment;
        this.feed = feed;
        this.source = source;
        this.fromCache = fromCache;
    }
}
