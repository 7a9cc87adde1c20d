/*
 * Reloads the search fragment's results on every event from its stream, whatever the value,
 * without checking which user is selected.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_SearchFragment;

public final class SearchUserRefreshObserver implements io.reactivex.functions.Consumer {
    public final Search_SearchFragment fragment;
    public SearchUserRefreshObserver(Search_SearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(Object e) {
        fragment.loadSearchResults();
    }
}
