/*
 * Refreshes the feed on every emitted login user by calling the fragment's refresh. A non-null
 * emission that is not a LoginUserModel fails the cast before refresh runs.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedLoginSyncConsumer implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        fragment.refresh();
    }

    public FeedLoginSyncConsumer(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
