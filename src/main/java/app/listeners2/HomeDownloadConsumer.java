/*
 * RxJava consumer that merges each download update into the home fragment's list. Downloads not
 * yet in the list are appended as new rows, while known ones have their items added to that row's
 * nested adapter. It also refreshes the fragment's task count, and in single-item mode scrolls to
 * the last row.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.List;

import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.download.ui2.DownloadContentAdapter;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeDownloadConsumer implements io.reactivex.functions.Consumer {
    public final Main_HomeFragment fragment;

    @Override
    public final void accept(Object obj) {
        Main_HomeFragment fragment = this.fragment;
        DownloadModel model = (DownloadModel) obj;
        // The task count is refreshed on every call, even when the update itself is then ignored.
        fragment.taskCount = DownloadManager.Holder.INSTANCE.getTaskCount();
        // Updates are dropped while the state view is loading and before the adapter exists.
        if (model != null && fragment.adapter != null && !fragment.stateView.isLoading()) {
            if (fragment.adapter.getItemPosition(model) == -1) {
                // New download: add it to the list
                try {
                    fragment.adapter.addData(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.stateView.showContent();
                fragment.adapter.disableLoadMore();
            } else {
                // Known download: update each of its items
                List<DownloadObjectModel> items = model.getDownloadItemModels();
                // The nested adapter is looked up by download id in itemAdapters, and addIfAbsent
                // receives whatever that lookup returns, even when no entry exists for the id.
                DownloadContentAdapter holder = fragment.adapter.itemAdapters.get(model.getDownloadId());
                for (DownloadObjectModel item : items) {
                    fragment.addIfAbsent(holder, item);
                }
            }
        }
        if (DownloadDialogHelper.Holder.INSTANCE.singleItem) {
            try {
                RecyclerView view = fragment.recyclerView;
                if (view != null) {
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // getItemCount() - 1 is the last row. Exceptions here are caught and
                        // printed so that a failed scroll cannot break the update.
                        view.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HomeDownloadConsumer(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
