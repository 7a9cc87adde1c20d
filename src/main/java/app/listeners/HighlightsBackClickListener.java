/*
 * Sends a tap on this view to the highlights screen's onBackPressed, so an on-screen back control
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsBackClickListener implements View.OnClickListener {
    public final HeiglightsActivity highlightsActivity;

    public HighlightsBackClickListener(HeiglightsActivity highlightsActivity) {
        this.highlightsActivity = highlightsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.highlightsActivity.onBackPressed();
    }
}
