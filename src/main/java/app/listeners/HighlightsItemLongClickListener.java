package app.listeners;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsItemLongClickListener implements f.e.a.b.a.e.b {
    public final HeiglightsActivity activity;

    public HighlightsItemLongClickListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(f.e.a.b.a.b adapter, View view, int position) {
        HeiglightsActivity activity = this.activity;
        ((DownloadObjectModel) adapter.k(position)).setSelected(true);
        activity.showEmptyState();
        return true;
    }
}
