/*
 * RxJava consumer that reloads highlight content: it drops the held download model, scrolls to the
 * top, then calls loadTagContent, ignoring the emitted value.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightReloadCallback implements io.reactivex.functions.Consumer {
    public final HeiglightsActivity activity;
    public HighlightReloadCallback(HeiglightsActivity activity) { this.activity = activity; }

    @Override
    public final void accept(Object obj) {
        HeiglightsActivity act = this.activity;
        // While this is null, HighlightItemClickListener opens nothing for taps.
        act.downloadModel = null;
        act.scrollToTop();
        act.loadTagContent();
    }
}
