package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

import g.a.p.b;

public final class MySavedLoginListener implements b {

    public final SlidMenu_MySavedActivity activity;

    public MySavedLoginListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the delivered value, so any notification triggers resetSaved.
     */
    @Override
    public void a(Object t) {
        activity.resetSaved();
    }
}
