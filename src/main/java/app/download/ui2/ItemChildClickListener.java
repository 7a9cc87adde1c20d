/*
 * Long-click handler that passes a long press on a download row on to the adapter's own
 * longClickListener, if one is set.
 */
package app.download.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemChildClickListener implements com.chad.library.adapter.base.listener.OnItemLongClickListener {
   public final DownloadModelAdapter adapter;
   public final BaseViewHolder holder;

   public ItemChildClickListener(DownloadModelAdapter adapter, BaseViewHolder viewHolder) {
      this.adapter = adapter;
      this.holder = viewHolder;
   }

   @Override
   public final boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
      DownloadModelAdapter adapter = this.adapter;
      RecyclerView.ViewHolder viewHolder = this.holder;
      com.chad.library.adapter.base.listener.OnItemLongClickListener longClickListener = adapter.longClickListener;
      if (longClickListener != null) {
         // The position is read from the stored holder at call time instead of the position
         // argument, and the DownloadModelAdapter is passed in place of the incoming base adapter.
         longClickListener.onItemLongClick(adapter, view, viewHolder.getLayoutPosition());
      }

      // Returns true even when no listener is set, so the long press always counts as consumed.
      return true;
   }
}
