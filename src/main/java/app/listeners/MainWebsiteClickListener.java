/*
 * Opens the website of the bulletin captured at construction through ActivityUtils.openUrl, using
 * the main activity as context.
 */
package app.listeners;

import android.view.View;

import com.android.model.BulletinModel;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainWebsiteClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final BulletinModel bulletin;

    public MainWebsiteClickListener(MainActivity activity, BulletinModel bulletin) {
        this.activity = activity;
        this.bulletin = bulletin;
    }

    @Override
    public void onClick(View v) {
        // The website is read at click time, not when the listener is built.
        ActivityUtils.openUrl(activity, bulletin.getWebsite());
    }
}
