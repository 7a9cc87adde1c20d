/*
 * RxJava consumer that ignores its value and switches HistoryActivity to tab index 0 on every
 * emission, whatever the event carries.
 */
package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class HistoryResetConsumer implements io.reactivex.functions.Consumer {

    public final HistoryActivity activity;

    public HistoryResetConsumer(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.selectTab(0);
    }
}
