/*
 * Opens the add-link dialog on the home fragment's MainActivity when clicked, but only while
 * ActivityUtils reports that activity alive, so clicks made while it is gone do nothing.
 */
package app.listeners2;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeActionClickListener implements View.OnClickListener {

    public final Main_HomeFragment fragment;

    public HomeActionClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Main_HomeFragment fragment = this.fragment;
        MainActivity mainActivity = fragment.mainActivity;

        if (ActivityUtils.isActivityAlive(mainActivity)) {
            fragment.mainActivity.showAddLinkDialog();
        }
    }
}
