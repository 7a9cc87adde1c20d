/*
 * Click listener that makes a tap on its view act like the back key, by calling the
 * ExploreActivity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class BackClickListener implements View.OnClickListener {

    public final ExploreActivity activity;

    public BackClickListener(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
