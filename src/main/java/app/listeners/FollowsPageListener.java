/*
 * Forwards each integer reported through IntListener.onProgress straight to the follows activity's
 * updateBadge, with no checking or scaling of the value.
 */
package app.listeners;

import app.listener.IntListener;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsPageListener implements IntListener {

    public final SlidMenu_FollowsActivity activity;

    public FollowsPageListener(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int state) {
        activity.updateBadge(state);
    }
}
