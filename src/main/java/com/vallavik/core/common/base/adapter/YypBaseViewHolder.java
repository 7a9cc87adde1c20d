package com.vallavik.core.common.base.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class YypBaseViewHolder extends BaseViewHolder {

  /**
   * Passes a null item view to BaseViewHolder. Only subclasses can call this.
   */
  protected YypBaseViewHolder() {
    super(null);
  }
}
