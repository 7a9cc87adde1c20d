/*
 * On each emitted String, calls loadIgtv again. Unlike the reset callbacks, it leaves pageModel
 * and the list as they are.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvProfileRefreshConsumer implements io.reactivex.functions.Consumer {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        fragment.loadIgtv();
    }

    public IgtvProfileRefreshConsumer(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
