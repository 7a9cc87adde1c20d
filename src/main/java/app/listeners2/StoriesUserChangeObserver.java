/*
 * Reloads stories when a LoginUserModel event names the selected user, clearing the fragment's
 * model and resetting the list before calling loadStories. A null or unselected user leaves the
 * fragment untouched.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesUserChangeObserver implements io.reactivex.functions.Consumer {
    public final Profile_StoriesFragment fragment;
    public StoriesUserChangeObserver(Profile_StoriesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(Object e) {
        LoginUserModel userModel = (LoginUserModel)e;
        if (userModel != null && userModel.isSelected() == true) {
            fragment.model = null;
            fragment.resetList();
            fragment.loadStories();
        }
    }
}
