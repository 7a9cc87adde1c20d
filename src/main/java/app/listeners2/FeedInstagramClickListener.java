/*
 * On click, asks InstagramHelper.openInBrowser to open a fixed home-page URL, using the feed
 * fragment's mainActivity and passing false as the boolean argument.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class FeedInstagramClickListener implements View.OnClickListener {
    public final Main_FeedFragment fragment;
    public FeedInstagramClickListener(Main_FeedFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        InstagramHelper.openInBrowser(fragment.mainActivity, false, "https://www.instagram.com/");
    }
}
