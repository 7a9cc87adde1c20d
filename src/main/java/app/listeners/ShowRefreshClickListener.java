package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class ShowRefreshClickListener implements View.OnClickListener {
    public final ShowActivity activity;

    public ShowRefreshClickListener(ShowActivity showActivity) {
        this.activity = showActivity;
    }

    /**
     * Each click leaves the show screen through exitWithResult, as back does.
     */
    @Override
    public final void onClick(View view) {
        this.activity.exitWithResult();
    }
}
