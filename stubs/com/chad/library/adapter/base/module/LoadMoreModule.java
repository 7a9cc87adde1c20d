// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): LoadMoreModule, the marker an
// adapter implements to get a BaseLoadMoreModule.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {

    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
