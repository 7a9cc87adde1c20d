/*
 * Opens the tag's hashtag page from the tag content screen when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagContentClickListener implements View.OnClickListener {
    public final TagContentActivity activity;

    public TagContentClickListener(TagContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TagContentActivity activity = this.activity;
        // The tag name is read at click time, so it follows any later change to activity.tagName.
        InstagramHelper.openHashtagPage(activity, activity.tagName);
    }
}
