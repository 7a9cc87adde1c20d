/*
 * When the consumer fires, the tag content screen discards its content model, resets its list and
 * requests content again. The received value is unused.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentLoginListener implements io.reactivex.functions.Consumer {
    private final TagContentActivity activity;

    public TagContentLoginListener(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TagContentActivity act = this.activity;
        act.contentModel = null;
        act.resetList();
        act.requestContent();
    }
}
