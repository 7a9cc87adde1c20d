/*
 * Shows the highlights screen's empty state on every click of the view, without looking at the
 * activity's data first.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

/**
 * Click listener for highlights
 */
public final class HighlightsClickListener implements View.OnClickListener {

    public final HeiglightsActivity activity;

    public HighlightsClickListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEmptyState();
    }
}
