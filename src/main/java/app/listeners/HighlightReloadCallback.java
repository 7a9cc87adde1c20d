package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightReloadCallback implements g.a.p.b {
    public final HeiglightsActivity activity;
    public HighlightReloadCallback(HeiglightsActivity activity) { this.activity = activity; }

    @Override
    public final void a(Object obj) {
        HeiglightsActivity act = this.activity;
        // Drop the loaded model first, so item clicks during the reload open nothing.
        act.downloadModel = null;
        act.scrollToTop();
        act.loadTagContent();
    }
}
