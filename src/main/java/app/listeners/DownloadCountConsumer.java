/*
 * RxJava consumer that receives DownloadModel updates for HeiglightsActivity. Every update
 * refreshes the download badge with its downloading count. Only an update for the activity's
 * cached download also redraws the list.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class DownloadCountConsumer implements io.reactivex.functions.Consumer {

    public final HeiglightsActivity activity;

    public DownloadCountConsumer(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        HeiglightsActivity heiglightsActivity = activity;
        // The cast assumes the stream emits DownloadModel; any other type throws
        // ClassCastException before the badge is touched.
        DownloadModel downloadModel = (DownloadModel) obj;
        HeiglightsActivity heiglightsActivity2 = heiglightsActivity;
        heiglightsActivity2.showDownloadBadge(downloadModel.getDownloadingCount());
        // With no cached model, or an update whose download id differs, only the badge changes and
        // the adapter is not notified.
        if (heiglightsActivity2.cachedDownloadModel != null && heiglightsActivity2.cachedDownloadModel.getDownloadId().equals(downloadModel.getDownloadId())) {
            RecyclerView.Adapter adapter = heiglightsActivity2.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
