/*
 * Applies a DownloadModel event to the history list. A model not yet in the adapter is inserted at
 * the top, the list is shown, and the view scrolls up to it. For a model already present, each of
 * its item models is passed to removeObject together with the content adapter stored under that
 * download id. Events are ignored while the state view is loading or when the adapter is missing.
 */
package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.List;

import app.download.ui2.DownloadContentAdapter;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;

public final class HistoryDownloadObserver implements io.reactivex.functions.Consumer {

    public final History_PostFragment fragment;
    public HistoryDownloadObserver(History_PostFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void accept(Object e) {
        DownloadModel downloadModel = (DownloadModel)e;
        if (downloadModel != null && fragment.adapter != null && !fragment.stateView.isLoading()) {
            if (fragment.adapter.getItemPosition(downloadModel) == -1) {
                // a new download goes to the top of the list
                fragment.adapter.addData(0, downloadModel);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.stateView.showContent();
                // Only the insert that brings the count to exactly 2 ends load-more on the adapter.
                if (fragment.adapter.getItemCount() == 2) {
                    fragment.adapter.disableLoadMore();
                }
                fragment.recyclerView.smoothScrollToPosition(0);
            } else {
                List<DownloadObjectModel> itemModels = downloadModel.getDownloadItemModels();
                DownloadContentAdapter holder = fragment.adapter.itemAdapters.get(downloadModel.getDownloadId());
                // Each item of the download goes to removeObject one at a time, in list order.
                for (DownloadObjectModel itemModel : itemModels) {
                    fragment.removeObject(holder, itemModel);
                }
            }
        }

    }

}
