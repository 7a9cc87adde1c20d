/*
 * UI-thread end of CallbackAdapter: true shows a toast with RateLimitException's message, while
 * false becomes a listener error whose type depends on the cache config.
 */
package app.cache.request.task;

import app.cache.config.CacheConfig;
import app.common.util.AppHelper;
import app.net.error.RateLimitException;
import app.net.error.ServerErrorException;
import app.task.base.TaskCallback;

/**
 * 结果分发任务
 */
public final class ResultDispatchTask implements Runnable {
    public final boolean isError;
    public final TaskCallback listener;
    
    public ResultDispatchTask(boolean isError, TaskCallback listener) {
        this.isError = isError;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        if (isError) {
            AppHelper.showToast(new RateLimitException().getMessage());
        } else {
            // Example: a null config or blank name gives RateLimitException; a non-blank name,
            // which loadCacheData never reads from the cache, gives ServerErrorException.
            final CacheConfig config = listener.getConfig();
            
            if (config != null) {
                if (AppHelper.isBlank(config.name)) {
                    listener.onError(new RateLimitException());
                } else {
                    listener.onError(new ServerErrorException());
                }
            } else {
                listener.onError(new RateLimitException());
            }
        }
    }
}
