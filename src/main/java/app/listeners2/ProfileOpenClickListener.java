/*
 * Click handler that asks the hosting UserProfileActivity to check permissions and then run a
 * UserProfileLoadListener built for that activity. The fragment only supplies the activity
 * reference.
 */
package app.listeners2;

import android.view.View;

import app.listeners.UserProfileLoadListener;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final Profile_PostFragment fragment;
    public ProfileOpenClickListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        UserProfileActivity activity = fragment.activity;
        activity.checkPermissionThen(new UserProfileLoadListener(activity));
    }
}
