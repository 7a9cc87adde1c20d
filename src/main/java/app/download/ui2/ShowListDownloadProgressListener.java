/*
 * Maps progress callbacks for one download row onto the row model's download state, then redraws
 * that row's controls through the adapter. A result for a holder whose view no longer matches the
 * row is dropped before any state changes.
 */
package app.download.ui2;

import android.widget.ProgressBar;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import app.common.util.AppHelper;
import app.callback.ProgressCallback;

public final class ShowListDownloadProgressListener implements ProgressCallback {
   public final DownloadAdapter adapter;
   public final ProgressBar progressBar;
   public final BaseViewHolder holder;
   public final DownloadObjectModel model;

   public ShowListDownloadProgressListener(DownloadAdapter adapter, ProgressBar progressBar, BaseViewHolder holder, DownloadObjectModel model) {
      this.adapter = adapter;
      this.progressBar = progressBar;
      this.holder = holder;
      this.model = model;
   }

   @Override
   public final void onResult(boolean finished, int progress) {
      DownloadAdapter adapter = this.adapter;
      ProgressBar progressBar = this.progressBar;
      BaseViewHolder holder = this.holder;
      DownloadObjectModel model = this.model;
      Objects.requireNonNull(adapter);
      // Ignore results for a recycled view
      if (!AppHelper.isViewPositionMatch(progressBar, holder)) {
         return;
      }

      // A finished result always sets state 5, whatever progress value comes with it.
      if (finished) {
         model.setDownloadState(5);
         adapter.bindDownloadControls(model, holder);
      } else {
         // Only values strictly between 0 and 100 count as progress. For example, 42 stores 42 as
         // the percent and keeps the current state unless that state is -1, which becomes 2. The
         // values 0 and 100 fall through to the branches below.
         if (progress > 0 && progress < 100) {
            model.setPrecent(progress);
            if (model.getDownloadState() != -1) {
               adapter.bindDownloadControls(model, holder);
            } else {
               model.setDownloadState(2);
               adapter.bindDownloadControls(model, holder);
            }
         } else if (adapter.downloadModel == null) {
            if (!model.isRemove()) {
               model.setDownloadState(3);
               adapter.bindDownloadControls(model, holder);
            } else {
               model.setDownloadState(5);
               adapter.bindDownloadControls(model, holder);
            }
         } else {
            model.setDownloadState(5);
            adapter.bindDownloadControls(model, holder);
         }

      }
   }
}
