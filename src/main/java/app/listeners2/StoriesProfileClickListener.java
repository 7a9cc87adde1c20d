/*
 * On click, asks the stories fragment's activity to run its permission check and gives it a new
 * UserProfileLoadListener for that activity, so the profile load goes through that path.
 */
package app.listeners2;

import android.view.View;

import app.listeners.UserProfileLoadListener;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesProfileClickListener implements View.OnClickListener {
    public final Profile_StoriesFragment fragment;
    public StoriesProfileClickListener(Profile_StoriesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.checkPermissionThen(new UserProfileLoadListener(fragment.activity));
    }
}
