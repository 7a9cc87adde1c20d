/*
 * Completion listener that calls the follows activity's resetList each time onComplete fires. This
 * is the same call FollowsLoginCallback makes for an emission.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsRefreshCallback implements CompletionListener {
    public final SlidMenu_FollowsActivity activity;
    public FollowsRefreshCallback(SlidMenu_FollowsActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        this.activity.resetList();
    }
}
