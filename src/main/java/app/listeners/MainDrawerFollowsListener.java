/*
 * Waits for the main screen's drawer to close and then opens the follows screen from the main
 * activity. The activity is fixed at construction, so this listener belongs on that activity's own
 * drawer.
 */
package app.listeners;

import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class MainDrawerFollowsListener implements XDrawerLayout.OnDrawerClosedListener {
    private final MainActivity activity;

    public MainDrawerFollowsListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDrawerClosed(View view) {
        MainActivity act = this.activity;
        // Only the target class goes to ActivityUtils; no user or item data is passed with this
        // launch.
        Class<SlidMenu_FollowsActivity> targetClass = SlidMenu_FollowsActivity.class;
        // The follows screen is launched only after the drawer has finished closing.
        ActivityUtils.startActivity(act, targetClass);
    }
}
