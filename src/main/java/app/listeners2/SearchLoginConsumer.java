/*
 * Runs the search again by calling loadSearchResults for each emitted login user, whatever that
 * user is. A non-null value of another type fails the cast first.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_SearchFragment;

public final class SearchLoginConsumer implements io.reactivex.functions.Consumer {
    public final Search_SearchFragment fragment;

    @Override
    public final void accept(Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        fragment.loadSearchResults();
    }

    public SearchLoginConsumer(Search_SearchFragment fragment) {
        this.fragment = fragment;
    }
}
