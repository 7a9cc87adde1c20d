/*
 * RxJava consumer that, on any emission, clears the IGTV fragment's pageModel, resets its list and
 * calls loadIgtv, so the IGTV list reloads from scratch.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvUserConsumer implements io.reactivex.functions.Consumer {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void accept(Object obj) {
        Profile_IGTVFragment fragment = this.fragment;
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadIgtv();
    }

    public IgtvUserConsumer(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
