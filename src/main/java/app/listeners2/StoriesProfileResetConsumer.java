/*
 * Reloads stories when a login user is emitted. It sets model to null first, then calls resetList
 * and loadStories, the same order as the clear consumer.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesProfileResetConsumer implements io.reactivex.functions.Consumer {
    public final Profile_StoriesFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        fragment.model = null;
        fragment.resetList();
        fragment.loadStories();
    }

    public StoriesProfileResetConsumer(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }
}
