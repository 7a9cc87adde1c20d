/*
 * Click handler that shows an interstitial through the shared InterstitialManager on each tap,
 * passing a new TagContentDismissListener for the tag activity as the listener.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialManager;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagDownloadClickListener implements View.OnClickListener {
    public final TagContentActivity activity;
    public TagDownloadClickListener(TagContentActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        TagContentActivity act = this.activity;
        InterstitialManager.InterstitialHolder.INSTANCE.show(act, new TagContentDismissListener(act));
    }
}
