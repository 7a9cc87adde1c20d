/*
 * Runs on a worker thread: sleeps for the given delay, then chooses between reading the cache and
 * subscribing the request through the owner according to the strategy string. When
 * AppHelper.isNetworkConnected() returns false, nothing is subscribed and only owner.loadFromCache
 * runs.
 */
package app.cache.request.task;

import app.common.util.AppHelper;
import app.task.base.TaskCallback;

/**
 * 按缓存策略延迟执行的请求任务
 */
public final class DelayedCacheLoadTask implements Runnable {
    
    public final CacheRequest owner;
    public final long delay;
    public final g.a.g_2 request;
    public final String cacheStrategy;
    public final TaskCallback listener;
    
    public DelayedCacheLoadTask(CacheRequest owner, long delay, 
                               g.a.g_2 request, 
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
            // An interrupt cuts the wait short and is only printed, so the task goes on at once
            // with the interrupt flag cleared.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (AppHelper.isNetworkConnected()) {
            switch (cacheStrategy) {
                case "ONLY_SHOW_CACHE":
                    try {
                        // Under ONLY_SHOW_CACHE the request is subscribed only when tryLoadCache
                        // returns false, and then with cacheLoaded false.
                        boolean hasCache = AppHelper.tryLoadCache(owner, listener);
                        if (!hasCache) {
                            owner.subscribeObservable(request, hasCache, listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "ONLY_SHOW_NETWORKD_DATA":
                    owner.subscribeObservable(request, false, listener);
                    break;
                default:
                    try {
                        // Any other strategy, including SHOW_CACHE_AND_NETWORK_DATA, subscribes
                        // with tryLoadCache's result as cacheLoaded; tryLoadCache runs first, and
                        // if it throws, nothing is subscribed.
                        owner.subscribeObservable(request, AppHelper.tryLoadCache(owner, listener), listener);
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
