/*
 * Runnable that loadCacheData posts straight to the UI thread when the cache timeout is zero or
 * less: it delivers the parsed cached value unless the callback was cancelled, then signals
 * completion.
 */
package app.cache.request;

import app.listener.BooleanListener;
import app.task.base.TaskCallback;

/**
 * 缓存数据即时分发任务
 */
public final class NetworkLoadTask implements Runnable {
    public final TaskCallback listener;
    public final Object data;
    public final BooleanListener callback;
    
    public NetworkLoadTask(TaskCallback listener, Object data, BooleanListener callback) {
        this.listener = listener;
        this.data = data;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final TaskCallback cb = listener;
        final Object result = data;
        final BooleanListener resultCallback = callback;
        // onStateChanged(true) runs even when delivery was skipped for cancellation, but not when
        // onSuccess threw.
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
