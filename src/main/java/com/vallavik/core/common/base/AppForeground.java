/*
 * Tracks whether the app process as a whole is in the background, using one shared instance whose
 * flag a process-lifecycle observer sets on pause and clears on resume. The instance is built on
 * first access to InstanceHolder.instance, and its constructor registers that observer.
 */
package com.vallavik.core.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppForeground {

  /**
   * Volatile so that reads on any thread see the latest write from the lifecycle callbacks.
   */
  public volatile boolean inBackground = false;

  public static class InstanceHolder {
    public static final AppForeground instance = new AppForeground();
  }

  public static class LifecyclerChecker implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppBackground() {
      InstanceHolder.instance.inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppForeground() {
      InstanceHolder.instance.inBackground = false;
    }
  }

  private AppForeground() {
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecyclerChecker());
  }
}
