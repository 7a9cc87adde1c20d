package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

import io.reactivex.functions.Consumer;

public final class MySavedLoginListener implements Consumer {

    public final SlidMenu_MySavedActivity activity;

    public MySavedLoginListener(SlidMenu_MySavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the delivered value, so any notification triggers resetSaved.
     */
    @Override
    public void accept(Object t) {
        activity.resetSaved();
    }
}
