/*
 * Opens the add-link dialog on the feed fragment's MainActivity when clicked. It does nothing when
 * the fragment has no MainActivity; the check is a plain null test.
 */
package app.listeners2;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class MainFeedClickListener implements View.OnClickListener {

    public final Main_FeedFragment fragment;

    public MainFeedClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Main_FeedFragment fragment = this.fragment;
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.showAddLinkDialog();
        }
    }
}
