/*
 * Registers a drawer listener that opens the stories screen when the drawer next closes.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainFilterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFilterClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new listener is made on each click, and the stories screen opens only when the
        // drawer-closed event fires later.
        activity.setDrawerListener(new MainDrawerListener(activity));
    }
}
