/*
 * RxJava consumer that resets the saved list after a login change, but only when the emitted user
 * is marked as selected.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedLoginCallback implements io.reactivex.functions.Consumer {
    public final SlidMenu_MySavedActivity activity;
    public SavedLoginCallback(SlidMenu_MySavedActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object obj) {
        SlidMenu_MySavedActivity act = this.activity;
        LoginUserModel model = (LoginUserModel) obj;
        // A null model or an unselected user leaves the list untouched.
        if (model == null || !model.isSelected()) return;
        act.resetSaved();
    }
}
