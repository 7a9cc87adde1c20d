/*
 * Click handler that calls queryProducts on the main activity when tapped; it does not navigate
 * back itself.
 */
package app.listeners;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainBackClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainBackClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.queryProducts();
    }
}
