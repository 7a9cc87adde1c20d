/*
 * On click, asks the highlights activity to check permission and passes a new
 * HighlightsRetryListener bound to the same activity. checkPermissionThen receives that listener
 * as its next step.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

/**
 * Click listener that hands a retry listener to the highlights screen
 */
public final class HighlightsCreateClickListener implements View.OnClickListener {

    public final HeiglightsActivity activity;

    public HighlightsCreateClickListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HeiglightsActivity host = activity;
        host.checkPermissionThen(new HighlightsRetryListener(host));
    }
}
