// Stand-in for com.lxj:easyadapter (JitPack only): MultiItemTypeAdapter, the data list and the item
// click listener of an EasyAdapter.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public List<T> data;
    public OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setListener(ViewHolder viewHolder) {
        viewHolder.convertView.setOnClickListener(new ItemClick(this, viewHolder));
        viewHolder.convertView.setOnLongClickListener(new ItemLongClick(this, viewHolder));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }

    /** Reports a tap on an item to the listener. */
    public static class ItemClick implements View.OnClickListener {
        public final MultiItemTypeAdapter<?> adapter;
        public final ViewHolder holder;

        public ItemClick(MultiItemTypeAdapter<?> adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        }
    }

    /** Reports a long press on an item to the listener. */
    public static class ItemLongClick implements View.OnLongClickListener {
        public final MultiItemTypeAdapter<?> adapter;
        public final ViewHolder holder;

        public ItemLongClick(MultiItemTypeAdapter<?> adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            return adapter.mOnItemClickListener != null
                    && adapter.mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
        }
    }
}
