package app.listeners;

import android.view.View;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadItemClickListener implements f.e.a.b.a.e.b {

    public final DownloadActivity activity;

    public DownloadItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(f.e.a.b.a.b adapter, View view, int position) {
        DownloadActivity activity = this.activity;
        DownloadModel downloadModel = (DownloadModel) adapter.k(position);
        // A null item at this position is skipped, but selection mode is still entered.
        if (downloadModel != null) {
            downloadModel.setSelected(true);
        }
        activity.enterSelectionMode();
        // Returning true reports the event as handled.
        return true;
    }
}
