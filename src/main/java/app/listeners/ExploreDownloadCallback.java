package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

import g.a.p.b;

public final class ExploreDownloadCallback implements b {

    public final ExploreActivity activity;

    public ExploreDownloadCallback(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        // Assumes every delivered value is a DownloadModel. Any other type fails this cast with
        // ClassCastException.
        DownloadModel model = (DownloadModel) t;
        this.activity.showDownloadBadge(model.getDownloadingCount());
    }
}
