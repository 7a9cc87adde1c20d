/*
 * Forwards a long press on an item row to the adapter's long-click listener with the row's layout
 * position, and consumes the event whether or not a listener exists.
 */
package app.download.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemLongPressListener implements View.OnLongClickListener {
    public final DownloadModelAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongPressListener(DownloadModelAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadModelAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        com.chad.library.adapter.base.listener.OnItemLongClickListener longClickListener = adapter.longClickListener;
        if (longClickListener != null) {
            // The position is taken at press time, not bind time, so it matches the row's current
            // place in the list.
            longClickListener.onItemLongClick(adapter, view, holder.getLayoutPosition());
        }
        // True stops the framework from treating the release as a normal click.
        return true;
    }
}
