/*
 * Receives a login user event and resets the follows list only when the user is present and marked
 * selected.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsSelectionConsumer implements io.reactivex.functions.Consumer {

    public final SlidMenu_FollowsActivity activity;

    public FollowsSelectionConsumer(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        SlidMenu_FollowsActivity host = activity;
        LoginUserModel userModel = (LoginUserModel) o;

        // Null or unselected users are ignored, while the cast above throws ClassCastException for
        // an event of any other type.
        if (userModel == null || !userModel.isSelected()) {
            return;
        }

        host.resetList();
    }
}
