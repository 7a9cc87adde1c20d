/*
 * Ties SlidMenu_MySavedActivity to InstagramPostItemProvider as a PostItemMarker. It only holds
 * the activity reference and declares no methods of its own.
 */
package app.listeners;

import app.download.ui2.InstagramPostItemProvider;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedListener implements InstagramPostItemProvider.PostItemMarker {
    public final SlidMenu_MySavedActivity activity;

    public MySavedListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }
}
