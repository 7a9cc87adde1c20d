package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

/**
 * Drops the page model and clears the list, without starting a new load.
 */
public final class HomeResetCallback implements CompletionListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
    }

    public HomeResetCallback(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
