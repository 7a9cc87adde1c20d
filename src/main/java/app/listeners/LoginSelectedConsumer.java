/*
 * RxJava consumer for ShowActivity that reloads the screen when a selected login user is emitted.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class LoginSelectedConsumer implements io.reactivex.functions.Consumer {

    public final ShowActivity activity;

    public LoginSelectedConsumer(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ShowActivity showActivity = activity;
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        ShowActivity showActivity2 = showActivity;
        // A null model, or one that is not selected, is ignored. Otherwise downloadModel is
        // cleared before resetPosition and loadData, so loadData runs with it already null.
        if (loginUserModel != null && loginUserModel.isSelected()) {
            showActivity2.downloadModel = null;
            showActivity2.resetPosition();
            showActivity2.loadData();
        }
    }
}
