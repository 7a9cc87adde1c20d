package app.listeners;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

/**
 * Drawer "more apps": opens this app's store page, which lists the publisher's other apps, and
 * closes the drawer.
 */
public final class MainMoreAppsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainMoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity host = activity;
        ActivityUtils.openAppStore(host.getPackageName());
        host.closeDrawer();
    }
}
