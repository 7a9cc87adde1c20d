/*
 * Sends a click to the follows activity's onBackPressed, so the view acts the same as the system
 * back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsBackClickListener implements View.OnClickListener {

    public final SlidMenu_FollowsActivity activity;

    public FollowsBackClickListener(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
