/*
 * Posted to the UI thread by NetworkCacheRequest's onNext after the value is saved; running it
 * calls BaseCacheRequest.handleResult, which sets cancelled and delivers onSuccess(data, false).
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 值通知任务
 */
public final class ValueNotifyTask implements Runnable {
    public final NetworkCacheRequest owner;
    public final Object data;
    public final TaskCallback listener;
    
    public ValueNotifyTask(NetworkCacheRequest owner, Object data, TaskCallback listener) {
        this.owner = owner;
        this.data = data;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        owner.handleResult(data, listener);
    }
}
