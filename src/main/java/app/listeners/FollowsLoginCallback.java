package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

/**
 * Any emitted value, whatever it holds, makes the follows list reload from scratch.
 */
public final class FollowsLoginCallback implements g.a.p.b {
    public final SlidMenu_FollowsActivity activity;
    public FollowsLoginCallback(SlidMenu_FollowsActivity activity) { this.activity = activity; }

    @Override
    public final void a(Object it) {
        activity.resetList();
    }
}
