/*
 * RxJava consumer that ignores the emitted value and makes the home fragment reload its list
 * through loadList.
 */
package app.listeners2;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDownloadRefreshConsumer implements io.reactivex.functions.Consumer {
    public final Main_HomeFragment fragment;

    @Override
    public final void accept(Object obj) {
        Main_HomeFragment fragment = this.fragment;
        fragment.loadList();
    }

    public HomeDownloadRefreshConsumer(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
