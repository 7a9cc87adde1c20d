/*
 * On click, opens a UserManagerDialog for the fragment's activity, built with true as its first
 * argument, but only while that activity is alive; otherwise the click does nothing.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_IGTVFragment;

public final class IgtvOptionsClickListener implements View.OnClickListener {
    public final Profile_IGTVFragment fragment;
    public IgtvOptionsClickListener(Profile_IGTVFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (ActivityUtils.isActivityAlive(activity) == true) {
            UserManagerDialog dialog = new UserManagerDialog(true, activity);
            dialog.show();
        }
    }
}
