/*
 * Opens the viewer for a tapped highlight item. The position travels as an intent extra, while the
 * activity's download model is handed over through the shared DownloadCache singleton instead of
 * the intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.media.task.ActivityUtils;
import app.download.util.DownloadCache;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;
import repost.share.instagram.videodownloader.photodownloader.ShowActivity;

public final class HighlightItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final HeiglightsActivity activity;
    public HighlightItemClickListener(HeiglightsActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        HeiglightsActivity act = this.activity;
        // The position is recorded even when no model is loaded and nothing opens.
        act.changedPosition = position;
        if (act.downloadModel != null) {
            Intent intent = new Intent(act, ShowActivity.class);
            intent.putExtra("SEND_SHOW_POSITION", position);
            DownloadCache.Holder.INSTANCE.setDownloadModel(act.downloadModel);
            intent.putExtra("SEND_TAG_ID", act.tagId);
            intent.putExtra("SEND_TAG_ICON", act.tagIcon);
            intent.putExtra("SEND_TAG_NAME", act.tagName);
            // SEND_TAG_IS_STORIES is always true for this path, and the viewer is started for a
            // result with request code 30.
            intent.putExtra("SEND_TAG_IS_STORIES", true);
            ActivityUtils.startActivityForResult(act, intent, 30);
        }
    }
}
