package app.listeners;

import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

public final class HistoryResetConsumer implements g.a.p.b {

    public final HistoryActivity activity;

    public HistoryResetConsumer(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        // The emitted value is ignored, and every event selects tab 0.
        activity.selectTab(0);
    }
}
