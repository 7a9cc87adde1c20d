/*
 * Click handler that sends a tap on the tag content screen to the activity's onBackPressed, the
 * same path as the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagBackClickListener implements View.OnClickListener {
    public final TagContentActivity activity;
    public TagBackClickListener(TagContentActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
