/*
 * On a click on the saved posts screen, opens the Instagram home page through
 * InstagramHelper.openInBrowser, with its boolean argument passed as true.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class InstagramLinkClickListener implements View.OnClickListener {
    private final SlidMenu_MySavedActivity activity;

    public InstagramLinkClickListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_MySavedActivity invoke = activity;
        InstagramHelper.openInBrowser(invoke, true, "https://www.instagram.com/");
    }
}
