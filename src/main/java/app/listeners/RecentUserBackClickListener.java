/*
 * Click handler that sends a tap on the recent-user screen to the activity's onBackPressed, the
 * same path as the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.RecentUserActivity;

public final class RecentUserBackClickListener implements View.OnClickListener {
    public final RecentUserActivity activity;
    public RecentUserBackClickListener(RecentUserActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
