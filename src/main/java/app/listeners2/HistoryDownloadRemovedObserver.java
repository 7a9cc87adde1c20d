/*
 * Removes a deleted download from the history list. If the model is in the adapter, its
 * content-adapter entry and its row are dropped and the live host activity is flagged as changed.
 * The first remaining model then becomes DownloadManager's lastModel, and an emptied list triggers
 * a reload from page 1.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.manager.DownloadManager;
import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryDownloadRemovedObserver implements io.reactivex.functions.Consumer {
    public final History_PostFragment fragment;
    public HistoryDownloadRemovedObserver(History_PostFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(Object e) {
        DownloadModel downloadModel = (DownloadModel) e;
        if (downloadModel != null) {
            com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.adapter;
            if (adapter != null) {
                int position = adapter.getItemPosition(downloadModel);
                if (position != -1) {
                    // The per-download content adapter is dropped by download id, so the map keeps
                    // no entry for a row that is about to disappear.
                    fragment.adapter.itemAdapters.remove(downloadModel.getDownloadId());
                    fragment.adapter.removeAt(position);
                    if (ActivityUtils.isActivityAlive(fragment.activity) == true) {
                        fragment.activity.hasChanges = true;
                    }
                    com.chad.library.adapter.base.BaseQuickAdapter currentAdapter = fragment.adapter;
                    if (currentAdapter != null) {
                        List lists = currentAdapter.getData();
                        if (lists != null && lists.size() > 0) {
                            // the newest remaining download becomes the manager's last model
                            DownloadModel firstModel = (DownloadModel) lists.get(0);
                            DownloadManager.Holder.INSTANCE.lastModel = firstModel;
                        }
                    }
                    // For example, removing the only row leaves 0 items, so pageNumber resets to 1
                    // and loadPage fetches the list again.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.pageNumber = 1;
                        fragment.loadPage();
                    }
                }
            }
        }
    }
}
