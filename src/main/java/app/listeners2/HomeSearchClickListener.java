/*
 * Starts SearchActivity from the home fragment's MainActivity through ActivityUtils when clicked.
 * The activity is read from the fragment at click time, not at construction, so it reflects the
 * fragment's current attachment.
 */
package app.listeners2;

import android.view.View;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeSearchClickListener implements View.OnClickListener {

    public final Main_HomeFragment fragment;

    public HomeSearchClickListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.fragment.mainActivity;
        ActivityUtils.startActivity(mainActivity, SearchActivity.class);
    }
}
