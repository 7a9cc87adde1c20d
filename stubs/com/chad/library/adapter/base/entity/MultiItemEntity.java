// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
