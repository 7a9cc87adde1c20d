/*
 * Mirrors each download model emitted through an RxJava stream into the downloads screen. It first
 * records the manager's current task count. It then either appends a group the adapter has not
 * seen yet, or feeds that group's items to the group's existing item adapter, looked up by
 * download id. No list change happens while the state view is loading or before the adapter
 * exists. When the dialog helper's singleItem flag is set, the list is afterwards scrolled to its
 * last row.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.util.List;
import java.util.Objects;

import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.download.ui2.DownloadContentAdapter;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadUpdateCallback implements io.reactivex.functions.Consumer {
   public final DownloadActivity activity;

   public DownloadUpdateCallback(DownloadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      DownloadActivity downloadActivity = this.activity;
      DownloadModel model = (DownloadModel) result;
      Objects.requireNonNull(downloadActivity);
      // This runs for every emission, including ones that are null or skipped below.
      downloadActivity.lastRecentState = DownloadManager.Holder.INSTANCE.getTaskCount();
      // A null model, a missing adapter or a loading state leaves the list untouched, but the
      // scroll step further down still runs.
      if (model != null && downloadActivity.downloadAdapter != null && !downloadActivity.stateView.isLoading()) {
         // a new download group is appended; a known one gets its missing items added
         if (downloadActivity.downloadAdapter.getItemPosition(model) == -1) {
            // An addData failure is only printed. The list is still made visible (0 is
            // View.VISIBLE) and refreshed.
            try {
               downloadActivity.downloadAdapter.addData(model);
            } catch (Exception e) {
               e.printStackTrace();
            }

            downloadActivity.contentRecyclerView.setVisibility(View.VISIBLE);
            downloadActivity.downloadAdapter.disableLoadMore();
            downloadActivity.stateView.showContent();
         } else {
            List<DownloadObjectModel> itemModels = model.getDownloadItemModels();
            DownloadContentAdapter itemAdapter = downloadActivity.downloadAdapter.itemAdapters.get(model.getDownloadId());

            for (DownloadObjectModel itemModel : itemModels) {
               downloadActivity.addIfAbsent(itemAdapter, itemModel);
            }
         }
      }

      if (DownloadDialogHelper.Holder.INSTANCE.singleItem) {
         try {
            RecyclerView recyclerView = downloadActivity.contentRecyclerView;
            if (recyclerView != null) {
               com.chad.library.adapter.base.BaseQuickAdapter adapter = downloadActivity.downloadAdapter;
               if (adapter != null) {
                  // getItemCount() - 1 is the last row; with 5 groups the list scrolls to position
                  // 4.
                  recyclerView.scrollToPosition(adapter.getItemCount() - 1);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
