/*
 * Calls the feed fragment's refresh for each emitted login user. The value must be a
 * LoginUserModel or null, or the cast throws. refresh runs whichever user arrives, including null.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedLoginRefreshConsumer implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        fragment.refresh();
    }

    public FeedLoginRefreshConsumer(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
