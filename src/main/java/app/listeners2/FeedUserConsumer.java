/*
 * RxJava consumer that refreshes the feed fragment when it receives a LoginUserModel that is
 * selected.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedUserConsumer implements io.reactivex.functions.Consumer {
    public final Main_FeedFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel model = (LoginUserModel) obj;
        // Null models and unselected users are ignored, so an update for another account does not
        // reload the feed.
        if (model != null && model.isSelected()) {
            this.fragment.refresh();
        }
    }

    public FeedUserConsumer(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
