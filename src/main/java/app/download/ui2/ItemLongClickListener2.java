/*
 * Forwards a long press on a row to the adapter's item long-click listener. It passes the holder's
 * layout position read at press time, so a row that has moved reports where it is now.
 */
package app.download.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final DownloadModelAdapter adapter;

    public ItemLongClickListener2(DownloadModelAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadModelAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        com.chad.library.adapter.base.listener.OnItemLongClickListener itemLongClickListener = adapter.longClickListener;
        if (itemLongClickListener != null)
            itemLongClickListener.onItemLongClick(adapter, view, holder.getLayoutPosition());
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
