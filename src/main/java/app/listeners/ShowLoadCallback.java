/*
 * RxJava consumer that, each time a login user is emitted, makes the show screen drop its current
 * download model and reload its data from the reset position.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowLoadCallback implements io.reactivex.functions.Consumer {
    public final ShowActivity showActivity;

    public ShowLoadCallback(ShowActivity showActivity) {
        this.showActivity = showActivity;
    }

    @Override
    public final void accept(Object o) {
        ShowActivity activity = this.showActivity;
        LoginUserModel data = (LoginUserModel) o;
        // The model is cleared before resetPosition and loadData run, so the reload does not start
        // from the previous model.
        activity.downloadModel = null;
        activity.resetPosition();
        activity.loadData();
    }
}
