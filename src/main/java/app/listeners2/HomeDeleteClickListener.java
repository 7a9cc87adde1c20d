/*
 * Click handler that opens the main activity's drawer. It does nothing when that activity is
 * missing or no longer alive, and it deletes no items.
 */
package app.listeners2;

import android.view.View;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDeleteClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeDeleteClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Main_HomeFragment home = fragment;
        if (ActivityUtils.isActivityAlive(home.mainActivity)) {
            home.mainActivity.openDrawer();
        }
    }
}
