/*
 * RxJava consumer that calls resetList on the follows activity for every emission, ignoring the
 * emitted value.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsLoginCallback implements io.reactivex.functions.Consumer {
    public final SlidMenu_FollowsActivity activity;
    public FollowsLoginCallback(SlidMenu_FollowsActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object it) {
        activity.resetList();
    }
}
