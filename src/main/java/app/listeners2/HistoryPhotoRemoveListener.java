/*
 * Removes a deleted download from the photo history list. Videos are ignored, and so is any item
 * the adapter does not hold (position -1).
 */
package app.listeners2;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;

public final class HistoryPhotoRemoveListener implements io.reactivex.functions.Consumer {
    public final History_PhotoFragment fragment;
    public HistoryPhotoRemoveListener(History_PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DownloadObjectModel model = (DownloadObjectModel) obj;
        History_PhotoFragment photoFragment = fragment;
        if (!model.isVideo()) {
            int idx = photoFragment.adapter.getItemPosition(model);
            if (idx != -1) {
                photoFragment.adapter.removeAt(idx);
                // When the last row is removed, paging is rewound to page 1 and loaded again, so
                // the list is refilled from the first page instead of staying blank.
                if (photoFragment.adapter.getItemCount() == 0) {
                    photoFragment.pageNumber = 1;
                    photoFragment.loadPage();
                }
            }
        }
    }
}
