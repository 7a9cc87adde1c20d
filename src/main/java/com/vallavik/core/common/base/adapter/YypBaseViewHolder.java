package com.vallavik.core.common.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class YypBaseViewHolder extends BaseViewHolder {

  /**
   * Passes the row's item view to BaseViewHolder. Only subclasses can call this.
   */
  protected YypBaseViewHolder(View view) {
    super(view);
  }
}
