/*
 * On click, registers a fresh DrawerOpenedListener for the main activity through its
 * setDrawerListener method.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainOpenDrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenDrawerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new listener instance is created on every click.
        activity.setDrawerListener(new DrawerOpenedListener(activity));
    }
}
