/*
 * Click handler for the video history selection bar. It passes the activity and the fragment's
 * selectedItems to InstagramHelper.shareItems with the flag true, then leaves selection mode
 * through resetSelectionMode.
 */
package app.listeners2;

import android.view.View;

import app.download.util.InstagramHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public final class HistoryVideoSaveClickListener implements View.OnClickListener {
    public final History_VideoFragment fragment;
    public HistoryVideoSaveClickListener(History_VideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        History_VideoFragment videoFragment = fragment;
        InstagramHelper.shareItems(videoFragment.getActivity(), videoFragment.selectedItems, true);
        videoFragment.resetSelectionMode();
    }
}
