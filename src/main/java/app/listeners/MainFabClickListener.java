/*
 * On a click of the main screen's control, installs a new MainDrawerOpenListener on the activity
 * through setDrawerListener. The click itself opens nothing here.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainFabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity act = this.activity;
        MainDrawerOpenListener listener = new MainDrawerOpenListener(act);
        act.setDrawerListener(listener);
    }
}
