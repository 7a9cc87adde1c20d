/*
 * Handles a long press on a saved post: the pressed item is marked selected and the activity
 * switches into selection mode.
 */
package app.listeners;

import android.view.View;

import com.android.model.instagram.V2_ItemPostModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class SavedItemChildClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
    private final SlidMenu_MySavedActivity activity;

    public SavedItemChildClickListener(SlidMenu_MySavedActivity a) {
        this.activity = a;
    }

    @Override
    public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SlidMenu_MySavedActivity invoke = activity;
        Object item = adapter.getItem(position);
        ((V2_ItemPostModel) item).setSelected(true);
        invoke.enterSelectionMode();
        // Returning true reports the long press as handled.
        return true;
    }
}
