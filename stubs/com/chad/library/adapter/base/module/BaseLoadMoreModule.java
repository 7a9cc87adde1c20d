// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): BaseLoadMoreModule. With a
// listener set, the adapter shows a load-more footer after the data; binding an item near the end
// asks the listener for the next page, and the status calls switch the footer's view.
package com.chad.library.adapter.base.module;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    public final BaseQuickAdapter<?, ?> baseQuickAdapter;
    public OnLoadMoreListener mLoadMoreListener;
    public LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    public BaseLoadMoreView loadMoreView;
    public boolean isEnableLoadMore;
    public boolean isAutoLoadMore = true;
    public boolean isLoadEndMoreGone;
    public boolean enableLoadMoreEndClick;
    public int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        boolean oldHasLoadMore = hasLoadMoreView();
        isEnableLoadMore = enable;
        boolean newHasLoadMore = hasLoadMoreView();
        if (oldHasLoadMore && !newHasLoadMore) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!oldHasLoadMore && newHasLoadMore) {
            loadMoreStatus = LoadMoreStatus.Complete;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * A null loadMoreView means no footer at all here, while the library falls back to its default
     * SimpleLoadMoreView, so there a footer appears without setLoadMoreView.
     */
    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !isEnableLoadMore || loadMoreView == null) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) {
            return false;
        }
        return !baseQuickAdapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        return baseQuickAdapter.getHeaderLayoutCount() + baseQuickAdapter.getData().size();
    }

    public void autoLoadMore(int position) {
        if (!isAutoLoadMore || !hasLoadMoreView()) {
            return;
        }
        if (position < baseQuickAdapter.getItemCount() - preLoadNumber) {
            return;
        }
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        if (baseQuickAdapter.recyclerView != null) {
            baseQuickAdapter.recyclerView.post(new InvokeTask(this));
        } else {
            invokeLoadMoreListener();
        }
    }

    public void invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        isLoadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Fail;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setupViewHolder(BaseViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(new FooterClickListener(this));
    }

    /** Asks the listener for the next page once the list has laid out. */
    public static class InvokeTask implements Runnable {
        public final BaseLoadMoreModule module;

        public InvokeTask(BaseLoadMoreModule module) {
            this.module = module;
        }

        @Override
        public void run() {
            module.invokeLoadMoreListener();
        }
    }

    /** A tap on the footer retries after a failure (or loads on when it is idle). */
    public static class FooterClickListener implements View.OnClickListener {
        public final BaseLoadMoreModule module;

        public FooterClickListener(BaseLoadMoreModule module) {
            this.module = module;
        }

        @Override
        public void onClick(View v) {
            LoadMoreStatus status = module.loadMoreStatus;
            if (status == LoadMoreStatus.Fail || status == LoadMoreStatus.Complete
                    || (status == LoadMoreStatus.End && module.enableLoadMoreEndClick)) {
                module.loadMoreToLoading();
            }
        }
    }
}
