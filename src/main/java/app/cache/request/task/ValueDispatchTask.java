/*
 * Holds a value and listener and, when run, hands both to owner.handleResult; nothing is filtered
 * or caught here.
 */
package app.cache.request.task;

import app.task.base.TaskCallback;

/**
 * 值分发任务封装
 */
public final class ValueDispatchTask implements Runnable {
    public final CacheRequest owner;
    public final Object data;
    public final TaskCallback listener;
    
    public ValueDispatchTask(CacheRequest owner, Object data, TaskCallback listener) {
        this.owner = owner;
        this.data = data;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        owner.handleResult(data, listener);
    }
}
