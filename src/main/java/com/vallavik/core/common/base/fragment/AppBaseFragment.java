/*
 * Base fragment whose hooks do nothing by default: getLayoutId returns 0, and the init, lazy-load
 * and click methods are empty for subclasses to override.
 */
package com.vallavik.core.common.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 基类Fragment
 */

public class AppBaseFragment extends Fragment implements View.OnClickListener {

  /**
   * 设置布局
   */
  public int getLayoutId() {
    // 0 is not a valid layout resource, so any subclass that gets inflated must override this.
    return 0;
  }

  /**
   * 初始化界面控件和绑定事件
   */
  public void initView(Bundle savedInstanceState) {

  }

  /**
   * 初始化事件监听
   */
  public void initListener(Bundle savedInstanceState) {

  }

  /**
   * 初始化数据
   */
  public void initData(Bundle savedInstanceState) {

  }

  /**
   * BaseFragment calls this after initView, initData and initListener.
   */
  public void onLazyLoaded(Bundle savedInstanceState) {

  }

  @Override public void onClick(View v) {
  }
}
