/*
 * Makes the favorites screen's back control act exactly like the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class FavoriteBackClickListener implements View.OnClickListener {
    public final SlidMenu_FavoriteActivity activity;

    public FavoriteBackClickListener(SlidMenu_FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reusing onBackPressed means any back handling the activity defines also applies to this
        // button.
        activity.onBackPressed();
    }
}
