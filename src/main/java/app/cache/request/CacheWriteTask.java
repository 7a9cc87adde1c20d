/*
 * Runnable that delivers one value to a TaskCallback through onSuccess(value, true) unless the
 * callback was cancelled before it ran.
 */
package app.cache.request;

import app.task.base.TaskCallback;

public final class CacheWriteTask implements Runnable {
    public final TaskCallback listener;
    public final Object data;
    
    public CacheWriteTask(TaskCallback listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    
    @Override
    public void run() {
        final TaskCallback cb = listener;
        final Object result = data;
        try {
            // The cancelled check happens when the task runs, not when it is built, so a cancel
            // between posting and running still stops delivery.
            if (!cb.cancelled) {
                cb.onSuccess(result, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
