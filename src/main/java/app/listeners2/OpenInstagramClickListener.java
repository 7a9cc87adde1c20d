/*
 * Click handler that opens the Instagram home page in a browser through InstagramHelper, using the
 * feed fragment's mainActivity. The clicked view is not used.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class OpenInstagramClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;

    @Override
    public final void onClick(View v) {
        InstagramHelper.openInBrowser(this.fragment.mainActivity, true, "https://www.instagram.com/");
    }

    public OpenInstagramClickListener(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }
}
