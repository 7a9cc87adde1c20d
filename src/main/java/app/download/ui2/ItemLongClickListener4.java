/*
 * Forwards a long press on a download row to the adapter's item long-click listener. It passes the
 * row's position as the layout stands when the press happens.
 */
package app.download.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemLongClickListener4 implements View.OnLongClickListener {
    public final DownloadModelAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener4(DownloadModelAdapter adapter,
                                  BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public final boolean onLongClick(View v) {
        DownloadModelAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The listener is read from the adapter on every press, so one assigned after binding is
        // still picked up.
        com.chad.library.adapter.base.listener.OnItemLongClickListener longClickListener = adapter.longClickListener;
        if(longClickListener!=null) {
            longClickListener.onItemLongClick(adapter, v, holder.getLayoutPosition());
        }

        // Returning true consumes the long press even when no listener is set, so Android does not
        // also deliver a click.
        return true;
    }
}
