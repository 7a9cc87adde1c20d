/*
 * Action for SlidMenu_MySavedActivity. It builds a SelectedPostsLoader from the activity's adapter
 * and a new MySavedListener for the same activity, and submits it through executeFixed on
 * ThreadPoolManager's shared instance.
 */
package app.listeners;

import app.download.ui2.InstagramPostItemProvider;
import app.download.ui2.SelectedPostsLoader;
import app.thread.ThreadPoolManager;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedCallback implements SimpleAction {

    public final SlidMenu_MySavedActivity activity;

    public MySavedCallback(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SlidMenu_MySavedActivity slidMenu_MySavedActivity = activity;
        // The adapter is read when run is called, not when the callback is built; if it is still
        // null, the loader receives null.
        InstagramPostItemProvider instagramPostItemProvider = slidMenu_MySavedActivity.adapter;
        MySavedListener mySavedListener = new MySavedListener(slidMenu_MySavedActivity);
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new SelectedPostsLoader(instagramPostItemProvider, mySavedListener));
    }
}
