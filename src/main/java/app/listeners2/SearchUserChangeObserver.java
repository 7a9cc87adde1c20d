/*
 * Reloads search results when a LoginUserModel event arrives for the selected user; null models
 * and unselected users are ignored, and any other event type fails the cast.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_SearchFragment;

public final class SearchUserChangeObserver implements io.reactivex.functions.Consumer {
    public final Search_SearchFragment fragment;
    public SearchUserChangeObserver(Search_SearchFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void accept(Object e) {
        LoginUserModel userModel = (LoginUserModel)e;
        if (userModel != null && userModel.isSelected() == true) {
            fragment.loadSearchResults();
        }
    }
}
