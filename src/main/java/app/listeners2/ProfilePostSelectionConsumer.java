/*
 * Reloads the profile's posts when the emitted LoginUserModel is selected. endCursor is cleared
 * and the list reset before loadPosts, so loading starts over instead of paging on.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfilePostSelectionConsumer implements io.reactivex.functions.Consumer {
    public final Profile_PostFragment fragment;

    @Override
    public final void accept(Object obj) {
        Profile_PostFragment fragment = this.fragment;
        LoginUserModel model = (LoginUserModel) obj;
        // Null or unselected models leave the list untouched.
        if (model != null && model.isSelected()) {
            fragment.endCursor = null;
            fragment.resetList();
            fragment.loadPosts();
        }
    }

    public ProfilePostSelectionConsumer(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
}
