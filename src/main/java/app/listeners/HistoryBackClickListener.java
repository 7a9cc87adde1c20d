/*
 * Click handler that sends a tap on the history screen to the activity's onBackPressed, the same
 * path as the system back button.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public HistoryBackClickListener(HistoryActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
