package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsLoginConsumer implements g.a.p.b {

    public final SlidMenu_FollowsActivity activity;

    public FollowsLoginConsumer(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        // Any emitted value, whatever its content, resets the follows list.
        activity.resetList();
    }
}
