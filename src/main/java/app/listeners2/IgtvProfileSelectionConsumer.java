/*
 * Reloads the list from scratch when an emitted login user is marked selected. It clears pageModel
 * and then calls resetList and loadIgtv in the same order as the reset callback.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvProfileSelectionConsumer implements io.reactivex.functions.Consumer {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        // A null user or one not marked selected leaves the page model and list unchanged.
        if (loginUserModel != null && loginUserModel.isSelected()) {
            fragment.pageModel = null;
            fragment.resetList();
            fragment.loadIgtv();
        }
    }

    public IgtvProfileSelectionConsumer(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
