/*
 * When the awaited step completes, runs a user info search for the profile activity's username.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileCallback implements CompletionListener {

    public final UserProfileActivity activity;

    public UserProfileCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        UserProfileActivity host = activity;
        // The username is read when completion arrives, not when the callback was built.
        host.userInfoPresenter.search(host.username);
    }
}
