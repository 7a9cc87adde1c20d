/*
 * Copies the explore screen's current URL to the clipboard on click and confirms it with a toast.
 */
package app.listeners;

import android.view.View;

import app.common.util.AppHelper;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class ExploreCopyLinkClickListener implements View.OnClickListener {
    public final ExploreActivity activity;

    public ExploreCopyLinkClickListener(ExploreActivity explorerActivity) {
        this.activity = explorerActivity;
    }

    @Override
    public final void onClick(View view) {
        // The URL is read from the activity at click time, not when the listener is built, so the
        // link copied is whatever the page holds when the user taps.
        AppHelper.showToastRes(R.string.link_copied);
        AppHelper.copyToClipboard(activity.url);
    }
}
