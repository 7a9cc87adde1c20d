/*
 * Adds lazy, once-per-view loading and event-bus subscriptions to AppBaseFragment. Both
 * onViewCreated and onResume call tryLazyLoad. It runs loadData only while data isn't loaded and
 * the fragment is resumed, except for a Favorite_TagFragment, which loads whether or not it is
 * visible. loadData runs initView, initData and initListener in that order, then marks the data
 * loaded and calls onLazyLoaded. onDestroyView clears that mark so a returning view loads again,
 * and all subscriptions are delivered on the main thread and disposed in onDestroy.
 */
package com.vallavik.core.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.clipboard.ErrorLogConsumer;
import app.event.EventBus;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;

/**
 * 基类Fragment
 */

public abstract class BaseFragment extends AppBaseFragment implements View.OnClickListener {
  public static final int DEFAULT_FLAG = 0;

  public String tag = "BaseFragment";
  public View rootView;
  public boolean isDataLoaded = false;
  /**
   * True only between onResume and onPause, not Fragment's user-visible hint.
   */
  public boolean isVisibleToUser = false;
  /**
   * Every subscription is collected here and disposed together in onDestroy. Once disposed, anything added
   * later is disposed immediately.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * 创建订阅
   *
   * @param what 事件
   * @param clazz 类
   * @param consumer 消费者
   */
  public <T> void subscribeData(int what, Class<T> clazz, Consumer<T> consumer) {
    // Errors go to ErrorLogConsumer, so a failing event is logged rather than thrown as an
    // unhandled RxJava error.
    Disposable disposable = EventBus.SingletonHolder.instance.observe(what, clazz)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(consumer, ErrorLogConsumer.INSTANCE);
    disposables.add(disposable);
  }

  public void subscribeString(int what, Consumer<String> consumer) {
    Observable<String> o = EventBus.SingletonHolder.instance.observe(what, String.class).observeOn(AndroidSchedulers.mainThread());
    // take(1) delivers only the first matching String event and then ends the subscription.
    Disposable disposable = o.take(1).subscribe(consumer, ErrorLogConsumer.INSTANCE);
    disposables.add(disposable);
  }

  /**
   * 判断当前Fragment是否属于Favorite_TagFragment
   *
   * @return boolean
   */
  public boolean isFavoriteTag() {
    return this instanceof Favorite_TagFragment;
  }

  public <T extends View> T findView(int id) {
    // Null before onCreateView and after onDestroy.
    if (null != rootView) {
      return rootView.findViewById(id);
    }
    return null;
  }

  public void tryLazyLoad(Bundle savedInstanceState) {
    if (isFavoriteTag()) {
      if (!isDataLoaded) {
        loadData(savedInstanceState);
      }
    } else {
      // On first creation onViewCreated runs before onResume, so this flag is still false there
      // and ordinary fragments load from onResume with a null bundle, while a Favorite_TagFragment
      // loads in onViewCreated with the real bundle.
      if (!isDataLoaded && isVisibleToUser) {
        loadData(savedInstanceState);
      }
    }
  }

  public final void loadData(Bundle savedInstanceState) {
    // When the fragment is not attached, nothing runs and isDataLoaded stays false, so a later
    // tryLazyLoad retries.
    if (isAdded()) {
      this.getClass().getSimpleName();
      initView(savedInstanceState);
      initData(savedInstanceState);
      initListener(savedInstanceState);
      // Set before onLazyLoaded, so a tryLazyLoad call made from it does nothing.
      isDataLoaded = true;
      onLazyLoaded(savedInstanceState);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isDataLoaded = false;
    this.getClass().getSimpleName();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
    // The view is cached and returned again until onDestroy clears it. Inflating with a null parent
    // ignores the layout root's layout_ attributes.
    if (null == rootView) {
      setHasOptionsMenu(true);
      rootView = inflater.inflate(getLayoutId(), null);
    }
    return rootView;
  }

  @Override public void onDestroy() {
    // Disposed before super.onDestroy, so no event reaches a consumer after this point.
    disposables.dispose();
    super.onDestroy();
    rootView = null;
    this.getClass().getSimpleName();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The cached rootView survives this, so when the view returns loadData runs initView again on
    // the same views.
    isDataLoaded = false;
    this.getClass().getSimpleName();
  }

  @Override public void onPause() {
    this.isVisibleToUser = false;
    super.onPause();
  }

  @Override public void onResume() {
    this.isVisibleToUser = true;
    super.onResume();
    this.getClass().getSimpleName();
    // Passes null because no saved state is available here. onViewCreated passes the real bundle.
    tryLazyLoad(null);
  }

  @Override public void onStop() {
    super.onStop();
    this.getClass().getSimpleName();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    tryLazyLoad(savedInstanceState);
    this.getClass().getSimpleName();
  }
}
