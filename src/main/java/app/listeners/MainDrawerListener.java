/*
 * Opens the stories screen once the main drawer has finished closing.
 */
package app.listeners;

import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_StoriesActivity;

public final class MainDrawerListener implements XDrawerLayout.OnDrawerClosedListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        // The launch waits for the close callback, so the new screen starts only after the drawer
        // is out of the way.
        ActivityUtils.startActivity(activity, SlidMenu_StoriesActivity.class);
    }
}
