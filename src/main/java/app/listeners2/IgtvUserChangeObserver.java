/*
 * On any event from its stream, whatever its value, clears the IGTV fragment's pageModel, resets
 * the list and loads IGTV again from the start.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvUserChangeObserver implements io.reactivex.functions.Consumer {
    public final Profile_IGTVFragment fragment;
    public IgtvUserChangeObserver(Profile_IGTVFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void accept(Object e) {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadIgtv();
    }
}
