/*
 * RxJava consumer that ignores the emitted value and calls resetList on SlidMenu_FollowsActivity,
 * so every event, whatever it carries, triggers a list reset.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FollowsActivity;

public final class FollowsLoginConsumer implements io.reactivex.functions.Consumer {

    public final SlidMenu_FollowsActivity activity;

    public FollowsLoginConsumer(SlidMenu_FollowsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.resetList();
    }
}
