/*
 * Click handler for SlidMenu_MySavedActivity that does not download anything at once. Instead it
 * hands a MySavedDownloadAllListener to the activity's checkPermissionThen.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedFabClickListener implements View.OnClickListener {

    public final SlidMenu_MySavedActivity activity;

    public SavedFabClickListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SlidMenu_MySavedActivity mySavedActivity = activity;
        mySavedActivity.checkPermissionThen(new MySavedDownloadAllListener(mySavedActivity));
    }
}
