/*
 * Each click on the attached view opens the search screen from the download screen through
 * ActivityUtils, passing no extras and keeping no state beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;

public final class DownloadSearchClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public DownloadSearchClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivity(this.activity, SearchActivity.class);
    }
}
