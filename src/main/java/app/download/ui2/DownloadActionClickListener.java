/*
 * Click handler for a history row that holds an adapter, a download record and the row's holder.
 * On a tap it first asks the adapter to notify the activity about the record, passing true, and
 * then rebinds the row's download state from the same model.
 */
package app.download.ui2;

import android.view.View;

import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DownloadActionClickListener implements View.OnClickListener {
   public final HistoryAdapter adapter;
   public final DownloadObjectModel model;
   public final BaseViewHolder holder;

   public DownloadActionClickListener(HistoryAdapter adapter, DownloadObjectModel model, BaseViewHolder holder) {
      this.adapter = adapter;
      this.model = model;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      HistoryAdapter adapter = this.adapter;
      DownloadObjectModel model = this.model;
      BaseViewHolder holder = this.holder;
      adapter.notifyActivityUpdate(model, true);
      // The rebind comes after the notify call, so the row is drawn from the model as it stands
      // once that call returns.
      adapter.bindDownloadState(model, holder);
   }
}
