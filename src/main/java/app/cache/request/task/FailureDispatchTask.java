/*
 * Runnable that defers owner.handleError(success, listener, error) to whichever thread runs it,
 * passing all three values unchanged and adding no handling of its own.
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 失败回调任务
 */
public final class FailureDispatchTask implements Runnable {
    public final CacheRequest owner;
    public final boolean success;
    public final TaskCallback listener;
    public final Exception error;
    
    public FailureDispatchTask(CacheRequest owner, boolean success, TaskCallback listener, Exception error) {
        this.owner = owner;
        this.success = success;
        this.listener = listener;
        this.error = error;
    }
    
    @Override
    public void run() {
        owner.handleError(success, listener, error);
    }
}
