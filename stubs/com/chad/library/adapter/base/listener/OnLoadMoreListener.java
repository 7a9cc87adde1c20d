// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): OnLoadMoreListener.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
