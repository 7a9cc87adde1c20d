// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): LoadMoreStatus.
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
