/*
 * Click handler that, on each tap, passes the main activity a new MainDrawerMySavedListener built
 * around that same activity through setDrawerListener.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainMenuClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        MainActivity act = this.activity;
        act.setDrawerListener(new MainDrawerMySavedListener(act));
    }
}
