/*
 * Runnable that hands an already parsed cached value to a TaskCallback and then reports completion
 * to a BooleanListener; loadCacheData posts it on the shared handler when the cache config has a
 * positive timeout.
 */
package app.cache.request;

import app.listener.BooleanListener;
import app.task.base.TaskCallback;

/**
 * 缓存数据加载任务
 */
public final class CacheLoadTask implements Runnable {
    public final TaskCallback listener;
    public final Object data;
    public final BooleanListener callback;
    
    public CacheLoadTask(TaskCallback listener, Object data, BooleanListener callback) {
        this.listener = listener;
        this.data = data;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final TaskCallback cb = listener;
        final Object result = data;
        final BooleanListener resultCallback = callback;
        // If onSuccess throws, the exception is printed and onStateChanged is skipped; when the
        // callback is already cancelled, only onStateChanged(true) runs.
        try {
            if (!cb.cancelled) {
                cb.onSuccess(result, true);
            }
            resultCallback.onStateChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
