/*
 * Consumer that stores an emitted LoginUserModel on the saved-posts activity and then resets that
 * activity's saved list.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

import io.reactivex.functions.Consumer;

public final class MySavedLoginListener implements Consumer {

    public final SlidMenu_MySavedActivity activity;

    public MySavedLoginListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the newly logged-in user, then triggers resetSaved.
     */
    @Override
    public void accept(Object t) {
        // Assigned before resetSaved is called, so that call already sees the new user in the
        // activity's loginUser field.
        activity.loginUser = (LoginUserModel) t;
        activity.resetSaved();
    }
}
