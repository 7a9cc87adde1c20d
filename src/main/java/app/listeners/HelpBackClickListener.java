/*
 * Sends a tap on this view to the help screen's onBackPressed, so an on-screen back control acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.HelpActivity;

public final class HelpBackClickListener implements View.OnClickListener {
    public final HelpActivity helpActivity;

    public HelpBackClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.helpActivity.onBackPressed();
    }
}
