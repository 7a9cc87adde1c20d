/*
 * Drawer listener for MainActivity. Each time the drawer reports it has closed,
 * SlidMenu_FavoriteActivity is started through ActivityUtils.startActivity, and the view argument
 * is ignored.
 */
package app.listeners;

import android.view.View;

import com.vallavik.core.common.view.other.XDrawerLayout;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class DrawerOpenedListener implements XDrawerLayout.OnDrawerClosedListener {

    public final MainActivity activity;

    public DrawerOpenedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View view) {
        ActivityUtils.startActivity(activity, SlidMenu_FavoriteActivity.class);
    }
}
