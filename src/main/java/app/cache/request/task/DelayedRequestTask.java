/*
 * Worker-thread body of NetworkCacheRequest.loadWithStrategy: it sleeps the delay, then under the
 * strategy string reads the cache through AppHelper.loadFromCache and calls owner.subscribe with
 * whether cache was delivered. Offline, meaning AppHelper.isNetworkConnected() returns false, it
 * only runs owner.loadFromCache, which for ONLY_SHOW_NETWORKD_DATA reports RateLimitException to
 * the listener.
 */
package app.cache.request.task;

import app.common.util.AppHelper;
import app.task.base.TaskCallback;

/**
 * 延迟请求任务
 */
public final class DelayedRequestTask implements Runnable {
    
    public final NetworkCacheRequest owner;
    public final long delay;
    public final io.reactivex.Observable request;
    public final String cacheStrategy;
    public final TaskCallback listener;
    
    public DelayedRequestTask(NetworkCacheRequest owner, long delay, 
                              io.reactivex.Observable request, 
                              String cacheStrategy,
                              TaskCallback listener) {
        this.owner = owner;
        this.delay = delay;
        this.request = request;
        this.cacheStrategy = cacheStrategy;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            // An interrupt only shortens the wait; it is printed and the flag stays cleared.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (AppHelper.isNetworkConnected()) {
            switch (cacheStrategy) {
                case "ONLY_SHOW_CACHE":
                    try {
                        // ONLY_SHOW_CACHE subscribes only if no cache was delivered, so
                        // cacheLoaded is always false there.
                        boolean hasCache = AppHelper.loadFromCache(owner, listener);
                        if (!hasCache) {
                            owner.subscribe(request, hasCache, listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "ONLY_SHOW_NETWORKD_DATA":
                    // ONLY_SHOW_NETWORKD_DATA subscribes with cacheLoaded false, so the chain may
                    // retry once and every reported error reaches listener.onError.
                    owner.subscribe(request, false, listener);
                    break;
                default:
                    try {
                        // Default path: cacheLoaded is whatever AppHelper.loadFromCache returned;
                        // true means one attempt only, and errors outside handleError's list end
                        // as a toast.
                        owner.subscribe(request, AppHelper.loadFromCache(owner, listener), listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // 无网络时只读取缓存
            owner.loadFromCache(cacheStrategy, listener);
        }
    }
}
