/*
 * Runnable that passes a stored value to a TaskCallback as onSuccess(value, true), the same true
 * flag the cache-load tasks pass, while handleResult passes false for network results.
 */
package app.cache.request;

import app.task.base.TaskCallback;

public final class CacheStoreTask implements Runnable {
    public final TaskCallback listener;
    public final Object data;
    
    public CacheStoreTask(TaskCallback listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    
    @Override
    public void run() {
        final TaskCallback cb = listener;
        final Object result = data;
        try {
            // Checking cancelled lets a network result or error handled first suppress this
            // delivery; exceptions from onSuccess are printed, not rethrown.
            if (!cb.cancelled) {
                cb.onSuccess(result, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
