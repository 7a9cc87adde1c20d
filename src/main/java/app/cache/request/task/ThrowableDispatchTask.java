/*
 * Carries a Throwable rather than an Exception to owner.handleError, so Errors as well as
 * exceptions can be posted; the boolean and listener are passed on unchanged.
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 异常分发任务封装
 */
public final class ThrowableDispatchTask implements Runnable {
    public final CacheRequest owner;
    public final boolean success;
    public final TaskCallback listener;
    public final Throwable error;
    
    public ThrowableDispatchTask(CacheRequest owner, boolean success, 
                                 TaskCallback listener, Throwable error) {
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
