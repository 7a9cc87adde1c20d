/*
 * Copies a Boolean from a reactive stream into the feed fragment's downloadCoverImage flag, and
 * refreshes the feed only when the new value differs from the current one.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedFlagListener implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;
    public FeedFlagListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        Main_FeedFragment feed = fragment;
        Boolean bool = (Boolean) obj;
        // An equal value returns early, so repeated emissions of the same flag cause no extra
        // refreshes.
        if (feed.downloadCoverImage != bool.booleanValue()) {
            feed.downloadCoverImage = bool;
            feed.refresh();
        }
    }
}
