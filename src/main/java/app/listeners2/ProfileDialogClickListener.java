/*
 * Click handler on the profile post fragment. It opens a UserManagerDialog built with true and the
 * fragment's activity, but only while that activity is alive. Otherwise the click does nothing.
 */
package app.listeners2;

import android.view.View;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfileDialogClickListener implements View.OnClickListener {
    public final Profile_PostFragment fragment;
    public ProfileDialogClickListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (ActivityUtils.isActivityAlive(activity)) {
            new UserManagerDialog(true, activity).show();
        }
    }
}
