/*
 * On click, opens a UserManagerDialog, built with the flag true and the fragment's activity, as
 * long as that activity is still alive.
 */
package app.listeners2;

import android.view.View;

import app.dialog.UserManagerDialog;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_SearchFragment;

public final class SearchDownloadClickListener implements View.OnClickListener {
    public final Search_SearchFragment fragment;

    @Override
    public final void onClick(View view) {
        // When ActivityUtils.isActivityAlive rejects the activity, the click does nothing, so no
        // dialog is built for it.
        if (ActivityUtils.isActivityAlive(fragment.activity)) {
            (new UserManagerDialog(true, fragment.activity)).show();
        }
    }

    public SearchDownloadClickListener(Search_SearchFragment fragment) {
        this.fragment = fragment;
    }
}
