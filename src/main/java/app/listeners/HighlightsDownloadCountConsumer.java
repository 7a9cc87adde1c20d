/*
 * Takes each DownloadModel emitted to this RxJava consumer and shows its downloading count as the
 * download badge on the highlights screen; any other emitted type fails the cast.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsDownloadCountConsumer implements io.reactivex.functions.Consumer {
    public final HeiglightsActivity activity;

    public HighlightsDownloadCountConsumer(HeiglightsActivity heiglightsActivity) {
        this.activity = heiglightsActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.showDownloadBadge(((DownloadModel) obj).getDownloadingCount());
    }
}
