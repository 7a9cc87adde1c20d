/*
 * Forwards a long press on a download row to the adapter's item long-click listener, if one is
 * set. The row position is read only when the press happens.
 */
package app.download.ui2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemLongClickListener3 implements View.OnLongClickListener {
    public final DownloadModelAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener3(DownloadModelAdapter downloadAdapter2, BaseViewHolder viewHolder) {
        this.adapter = downloadAdapter2;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadModelAdapter downloadAdapter2 = this.adapter;
        BaseViewHolder viewHolder = this.holder;
        com.chad.library.adapter.base.listener.OnItemLongClickListener listener = downloadAdapter2.longClickListener;
        if (listener != null) {
            // getLayoutPosition is read at press time, so the position is current even if rows
            // moved after binding.
            listener.onItemLongClick(downloadAdapter2, view, viewHolder.getLayoutPosition());
        }
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        return true;
    }
}
