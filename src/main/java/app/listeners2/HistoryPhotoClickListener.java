/*
 * Shares the photo fragment's currently selected items through InstagramHelper, then leaves
 * selection mode.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoClickListener implements View.OnClickListener {
    public final History_PhotoFragment fragment;

    @Override
    public final void onClick(View v) {
        History_PhotoFragment fragment = this.fragment;
        InstagramHelper.shareItems(fragment.getActivity(), fragment.items, false);
        // Selection mode ends only after shareItems has been handed the items list, which
        // HistoryPhotoDataCallback fills.
        fragment.exitSelectionMode();
    }

    public HistoryPhotoClickListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
