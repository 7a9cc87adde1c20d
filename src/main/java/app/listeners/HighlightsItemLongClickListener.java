/*
 * Handles a long press on a highlights list item: it marks that item as selected, updates the
 * activity's view and consumes the event.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsItemLongClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    public final HeiglightsActivity activity;

    public HighlightsItemLongClickListener(HeiglightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The item at the pressed position must be a DownloadObjectModel, or the cast throws.
        HeiglightsActivity activity = this.activity;
        ((DownloadObjectModel) adapter.getItem(position)).setSelected(true);
        // The screen is updated after the item's selected flag is set, so it sees the new state.
        activity.showEmptyState();
        // Returning true tells the adapter the long press was handled.
        return true;
    }
}
