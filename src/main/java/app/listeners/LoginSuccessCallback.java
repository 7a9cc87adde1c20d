/*
 * Reloads the stories screen each time a login user is emitted.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class LoginSuccessCallback implements io.reactivex.functions.Consumer {
    public final SlidMenu_StoriesActivity activity;

    public LoginSuccessCallback(SlidMenu_StoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SlidMenu_StoriesActivity slidMenu_StoriesActivity = this.activity;
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        // Every emission triggers the reload, and the user's fields have no effect on it. The
        // value must still be a LoginUserModel, or the cast throws.
        slidMenu_StoriesActivity.reloadStories();
    }
}
