/*
 * Clears endCursor, resets the list and requests content again. The event's user is cast but never
 * read.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

/**
 * Reloads tag content when a login user event arrives
 */
public final class TagContentResultConsumer implements io.reactivex.functions.Consumer {

    public final TagContentActivity activity;

    public TagContentResultConsumer(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        TagContentActivity host = activity;
        LoginUserModel userModel = (LoginUserModel) o;

        // endCursor is cleared before the request, so requestContent does not see the old cursor.
        host.endCursor = null;
        host.resetList();
        host.requestContent();
    }
}
