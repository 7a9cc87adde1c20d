package app.listeners2;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

/**
 * Drops the page model, clears the list and loads it again.
 */
public final class HomeResetCallback implements CompletionListener {
    public final Main_HomeFragment fragment;

    @Override
    public final void onComplete() {
        fragment.pageModel = null;
        fragment.resetList();
        fragment.loadList();
    }

    public HomeResetCallback(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
