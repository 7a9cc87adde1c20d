/*
 * A click on the delete control shows the shared interstitial from InterstitialManager's holder
 * and passes it a DownloadDismissListener for the same activity. The delete follow-up therefore
 * lives in that listener, not in this click handler.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadDeleteClickListener implements View.OnClickListener {
    private final DownloadActivity activity;

    public DownloadDeleteClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        DownloadActivity act = this.activity;
        
        InterstitialManager holder = InterstitialManager.InterstitialHolder.INSTANCE;
        DownloadDismissListener listener = new DownloadDismissListener(act);
        holder.show(act, listener);
    }
}
