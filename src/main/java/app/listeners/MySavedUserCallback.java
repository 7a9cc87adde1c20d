/*
 * Saves the user from a login result on the saved-posts activity, for that screen to read later.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import app.callback.LoginResultCallback;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedUserCallback implements LoginResultCallback {
    public final SlidMenu_MySavedActivity activity;

    public MySavedUserCallback(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogin(LoginUserModel loginUser) {
        // Each result overwrites the previous user, and the value is stored as received, null
        // included.
        this.activity.loginUser = loginUser;
    }
}
