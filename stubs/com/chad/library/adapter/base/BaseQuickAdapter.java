// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): BaseQuickAdapter, the part the app
// calls. It inflates the item layout it is given, calls convert() for each item, reports item
// clicks and long clicks, plays the item animation when enabled, and adds the load-more footer of
// its BaseLoadMoreModule (adapters that implement LoadMoreModule); header views go in one layout at
// position 0, and the positions the app sees are data positions.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    public final int layoutResId;
    public List<T> data;
    public boolean animationEnable;
    public boolean isAnimationFirstOnly = true;
    public BaseAnimation adapterAnimation;
    public int mLastPosition = -1;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;
    public BaseLoadMoreModule mLoadMoreModule;
    public LinearLayout mHeaderLayout;
    public Context context;
    public RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
        if (this instanceof LoadMoreModule) {
            mLoadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Gives null before attach and after detach, where the library throws IllegalStateException;
     * context, by contrast, keeps its last value after detach.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (mLoadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return mLoadMoreModule;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public void setAdapterAnimation(BaseAnimation adapterAnimation) {
        this.animationEnable = true;
        this.adapterAnimation = adapterAnimation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getViewOrNull(viewId);
    }

    public int addHeaderView(View view) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(view.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(view);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public void removeAllHeaderView() {
        if (hasHeaderLayout()) {
            mHeaderLayout.removeAllViews();
            notifyItemRemoved(0);
        }
    }

    /**
     * Unlike the library, this does not reset the load-more module to Complete, so after
     * loadMoreEnd a new list keeps the End footer and never loads more on its own.
     */
    public void setNewInstance(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<T>() : list;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    @Deprecated
    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index != -1) {
            removeAt(index);
        }
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, data.size() - position);
    }

    @Override
    public int getItemCount() {
        int loadMoreCount = mLoadMoreModule != null && mLoadMoreModule.hasLoadMoreView() ? 1 : 0;
        return getHeaderLayoutCount() + data.size() + loadMoreCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        int adjPosition = position - getHeaderLayoutCount();
        if (adjPosition >= data.size()) {
            return LOAD_MORE_VIEW;
        }
        return getDefItemViewType(adjPosition);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            VH holder = createBaseViewHolder(mLoadMoreModule.loadMoreView.getRootView(parent));
            mLoadMoreModule.setupViewHolder(holder);
            return holder;
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        onItemViewHolderCreated(holder, viewType);
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder, unlike the library, which creates the adapter's own VH
     * subclass by reflection; an adapter with its own holder type must override this method or its
     * casts to that type will fail.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
    }

    protected void bindViewClickListener(VH viewHolder) {
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder));
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.autoLoadMore(position);
        }
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        if (holder.getItemViewType() == LOAD_MORE_VIEW) {
            mLoadMoreModule.loadMoreView.convert(holder, position, mLoadMoreModule.loadMoreStatus);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        if (holder.getItemViewType() != LOAD_MORE_VIEW && holder.getItemViewType() != HEADER_VIEW) {
            addAnimation(holder);
        }
    }

    /**
     * A null adapterAnimation means no animation here, so setAnimationEnable(true) alone animates
     * nothing; the library falls back to its alpha-in animation when none is set.
     */
    public void addAnimation(RecyclerView.ViewHolder holder) {
        if (!animationEnable || adapterAnimation == null) {
            return;
        }
        if (!isAnimationFirstOnly || holder.getLayoutPosition() > mLastPosition) {
            for (Animator animator : adapterAnimation.animators(holder.itemView)) {
                // Every animator is forced to 300 ms here, while the library only starts each
                // animator with the duration its animation gave it.
                animator.setDuration(300L);
                animator.start();
            }
            mLastPosition = holder.getLayoutPosition();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** Reports a tap on an item view to the item click listener. */
    public static class ItemClickListener implements View.OnClickListener {
        public final BaseQuickAdapter<?, ?> adapter;
        public final RecyclerView.ViewHolder holder;

        public ItemClickListener(BaseQuickAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(adapter, v, position - adapter.getHeaderLayoutCount());
            }
        }
    }

    /** Reports a long press on an item view to the item long-click listener. */
    public static class ItemLongClickListener implements View.OnLongClickListener {
        public final BaseQuickAdapter<?, ?> adapter;
        public final RecyclerView.ViewHolder holder;

        public ItemLongClickListener(BaseQuickAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            int position = holder.getAdapterPosition();
            return position != RecyclerView.NO_POSITION && adapter.mOnItemLongClickListener != null
                    && adapter.mOnItemLongClickListener.onItemLongClick(adapter, v, position - adapter.getHeaderLayoutCount());
        }
    }
}
