/*
 * Click handler that asks the live main activity to check permissions and then run
 * HomeRefreshCallback for this fragment. When the activity is missing or not alive, the click is
 * ignored.
 */
package app.listeners2;

import android.view.View;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeFilterClickListener implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public HomeFilterClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Main_HomeFragment home = fragment;
        if (ActivityUtils.isActivityAlive(home.mainActivity)) {
            home.mainActivity.checkPermissionThen(new HomeRefreshCallback(home));
        }
    }
}
