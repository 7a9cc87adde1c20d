/*
 * On completion, clears pageModel and then calls resetList and loadIgtv in that order, so the
 * reload runs with no page model set.
 */
package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvProfileResetCallback implements CompletionListener {
    public final Profile_IGTVFragment fragment;

    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadIgtv();
    }

    public IgtvProfileResetCallback(Profile_IGTVFragment fragment) {
        this.fragment = fragment;
    }
}
