/*
 * Posted to the UI thread by NetworkCacheRequest's observer for an error that will not be retried,
 * so BaseCacheRequest.handleError runs there with that subscription's cacheLoaded flag.
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 错误通知任务
 */
public final class ErrorNotifyTask implements Runnable {
    public final NetworkCacheRequest owner;
    public final boolean cacheLoaded;
    public final TaskCallback listener;
    public final Throwable error;
    
    public ErrorNotifyTask(NetworkCacheRequest owner, boolean cacheLoaded, 
                          TaskCallback listener, Throwable error) {
        this.owner = owner;
        this.cacheLoaded = cacheLoaded;
        this.listener = listener;
        this.error = error;
    }
    
    @Override
    public void run() {
        owner.handleError(cacheLoaded, listener, error);
    }
}
