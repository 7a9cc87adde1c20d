/*
 * Reloads the stories screen when an emitted login user is non-null and selected. A null or
 * unselected model is ignored, and any other emitted type fails the cast.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class StoriesLoginConsumer implements io.reactivex.functions.Consumer {
    public final SlidMenu_StoriesActivity activity;

    public StoriesLoginConsumer(SlidMenu_StoriesActivity slidMenu_StoriesActivity) {
        this.activity = slidMenu_StoriesActivity;
    }

    @Override
    public final void accept(Object obj) {
        LoginUserModel model = (LoginUserModel) obj;
        if (model != null && model.isSelected()) {
            this.activity.reloadStories();
        }
    }
}
