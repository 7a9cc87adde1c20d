/*
 * Each click opens the show screen's current url through InstagramHelper.openInstagramUrl. The url
 * is read at click time, so a later change to it is picked up.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowShareClickListener implements View.OnClickListener {
    public final ShowActivity activity;

    public ShowShareClickListener(ShowActivity showActivity) {
        this.activity = showActivity;
    }

    @Override
    public final void onClick(View view) {
        InstagramHelper.openInstagramUrl(this.activity, this.activity.url);
    }
}
