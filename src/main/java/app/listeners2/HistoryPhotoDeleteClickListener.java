/*
 * Removes the photos chosen in selection mode through the fragment's deleter, then leaves
 * selection mode.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoDeleteClickListener implements View.OnClickListener {
    public final History_PhotoFragment fragment;

    @Override
    public final void onClick(View v) {
        History_PhotoFragment fragment = this.fragment;
        List<DownloadObjectModel> list = fragment.items;
        // A null or empty items list skips removeObjects, but selection mode is exited either way.
        if (list != null && list.size() > 0) {
            fragment.deleter.removeObjects(fragment.items);
        }
        fragment.exitSelectionMode();
    }

    public HistoryPhotoDeleteClickListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
