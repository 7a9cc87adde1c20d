/*
 * Worker-thread task for ApiRequest calls: after sleeping the delay it either reads the cache,
 * subscribes the request through owner.subscribeApiRequest, or both, as the strategy string
 * decides. With AppHelper.isNetworkConnected() false it skips the request and calls
 * owner.loadFromCache only.
 */
package app.cache.request.task;

import app.common.util.AppHelper;
import app.net.callback.ApiRequest;
import app.task.base.TaskCallback;

/**
 * 网络请求任务 - 带延迟执行
 */
public final class DelayedNetworkLoadTask implements Runnable {
    
    public final CacheRequest owner;
    public final long delay;
    public final ApiRequest request;
    public final String cacheStrategy;
    public final TaskCallback listener;
    
    public DelayedNetworkLoadTask(CacheRequest owner, long delay, 
                                 ApiRequest request,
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
            // Interruption ends the sleep early and is only printed; the request logic below still
            // runs.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (AppHelper.isNetworkConnected()) {
            switch (cacheStrategy) {
                case "ONLY_SHOW_CACHE":
                    try {
                        // ONLY_SHOW_CACHE subscribes only on a cache miss, so the cacheLoaded
                        // passed on is always false in this branch.
                        boolean hasCache = AppHelper.tryLoadCache(owner, listener);
                        if (!hasCache) {
                            owner.subscribeApiRequest(request, hasCache, listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "ONLY_SHOW_NETWORKD_DATA":
                    // Network-only strategy subscribes directly with cacheLoaded false and never
                    // touches the cache.
                    owner.subscribeApiRequest(request, false, listener);
                    break;
                default:
                    try {
                        // The default branch always subscribes; the cache read finishes first and
                        // its boolean becomes cacheLoaded, while an exception from it prevents the
                        // subscription.
                        owner.subscribeApiRequest(request, AppHelper.tryLoadCache(owner, listener), listener);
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
