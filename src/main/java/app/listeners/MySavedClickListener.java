/*
 * Click handler that switches the saved-items screen into selection mode.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedClickListener implements View.OnClickListener {
    public final SlidMenu_MySavedActivity mySavedActivity;

    public MySavedClickListener(SlidMenu_MySavedActivity mySavedActivity) {
        this.mySavedActivity = mySavedActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mySavedActivity.enterSelectionMode();
    }
}
