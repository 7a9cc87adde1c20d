/*
 * Base callback for tasks: results arrive through onSuccess with a flag marking cached data, and
 * errors through onError. handleError shows rate-limit and server errors by code and message and
 * returns true, while other throwables return false for the caller. getConfig and getActivity
 * default to null.
 */
package app.task.base;

import android.app.Activity;

import app.cache.config.CacheConfig;
import app.common.util.ErrorHandler;
import app.net.error.RateLimitException;
import app.net.error.ServerErrorException;

public abstract class TaskCallback<T> {
    /**
     * Marked volatile so a cancel set on one thread is seen by others.
     */
    public volatile boolean cancelled = false;

    public boolean handleError(ErrorHandler errorHandler, Throwable e) {
        if (e instanceof RateLimitException) {
            errorHandler.showError(((RateLimitException) e).code, e.getMessage());
        } else if (e instanceof ServerErrorException) {
            errorHandler.showError(((ServerErrorException) e).code, e.getMessage());
        } else {
            return false;
        }
        return true;
    }

    public CacheConfig getConfig() {
        return null;
    }

    public Activity getActivity() {
        return null;
    }

    public abstract void onSuccess(T response, boolean isCache);

    public abstract void onError(Throwable exception);
}
