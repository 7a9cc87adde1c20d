/*
 * Each click registers a newly built MainDrawerHelpListener with the main screen through
 * setDrawerListener, so every click hands over a fresh listener instead of reusing one.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setDrawerListener(new MainDrawerHelpListener(this.activity));
    }
}
