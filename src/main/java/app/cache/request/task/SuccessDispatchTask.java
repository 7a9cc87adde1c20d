/*
 * Runnable that defers owner.handleResult(data, listener) to whatever thread runs it; the
 * listener's cancelled flag is not checked here.
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 结果分发任务
 */
public final class SuccessDispatchTask implements Runnable {
    public final CacheRequest owner;
    public final Object data;
    public final TaskCallback listener;
    
    public SuccessDispatchTask(CacheRequest owner, Object data, TaskCallback listener) {
        this.owner = owner;
        this.data = data;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        owner.handleResult(data, listener);
    }
}
