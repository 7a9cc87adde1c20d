/*
 * When notified of completion, clears the highlights screen's download model, scrolls to the top
 * and reloads the tag content. The model is cleared before the reload begins.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsResetListener implements CompletionListener {
    private final HeiglightsActivity activity;

    public HighlightsResetListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        HeiglightsActivity act = this.activity;
        act.downloadModel = null;
        act.scrollToTop();
        act.loadTagContent();
    }
}
