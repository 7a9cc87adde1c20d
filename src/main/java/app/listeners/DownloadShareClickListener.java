/*
 * Handles the share control's click through the same shared interstitial as the delete control,
 * but passes a RecentUserDismissListener for the activity. A different follow-up therefore runs
 * from the same ad flow.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadShareClickListener implements View.OnClickListener {
    private final DownloadActivity activity;

    public DownloadShareClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        DownloadActivity activity = this.activity;
        
        InterstitialManager holder = InterstitialManager.InterstitialHolder.INSTANCE;
        RecentUserDismissListener listener = new RecentUserDismissListener(activity);
        holder.show(activity, listener);
    }
}
