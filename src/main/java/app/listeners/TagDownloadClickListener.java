package app.listeners;

import android.view.View;

import app.listeners.ads.AdWrapper;
import repost.share.instagram.videodownloader.photodownloader.TagContentActivity;

public final class TagDownloadClickListener implements View.OnClickListener {
    public final TagContentActivity activity;
    public TagDownloadClickListener(TagContentActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        TagContentActivity act = this.activity;
        // Nothing else happens here; any follow-up is left to the TagContentDismissListener passed
        // along with the interstitial.
        AdWrapper.InterstitialHolder.INSTANCE.show(act, new TagContentDismissListener(act));
    }
}
