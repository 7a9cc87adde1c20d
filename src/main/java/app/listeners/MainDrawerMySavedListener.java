/*
 * Drawer-closed callback on the main screen that opens the saved-items screen once the drawer has
 * finished closing.
 */
package app.listeners;

import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import java.util.Objects;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MainDrawerMySavedListener implements XDrawerLayout.OnDrawerClosedListener {
    public final MainActivity mainActivity;

    public MainDrawerMySavedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        MainActivity mainActivity = this.mainActivity;
        // A null activity throws here, before it is used as the context to launch the saved-items
        // screen.
        Objects.requireNonNull(mainActivity);
        ActivityUtils.startActivity(mainActivity, SlidMenu_MySavedActivity.class);
    }
}
