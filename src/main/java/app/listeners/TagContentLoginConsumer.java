/*
 * Restarts the tag content list from its first page when a selected, non-null login user is
 * emitted; other emissions are ignored.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentLoginConsumer implements io.reactivex.functions.Consumer {
    public final TagContentActivity activity;

    public TagContentLoginConsumer(TagContentActivity tagContentActivity) {
        this.activity = tagContentActivity;
    }

    @Override
    public final void accept(Object obj) {
        TagContentActivity activity = this.activity;
        LoginUserModel model = (LoginUserModel) obj;
        if (model != null && model.isSelected()) {
            // The cursor is cleared before the list is reset and the request is made, so the new
            // request starts from the beginning instead of continuing the old paging.
            activity.endCursor = null;
            activity.resetList();
            activity.requestContent();
        }
    }
}
