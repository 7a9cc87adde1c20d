package app.common.util;

/**
 * Callback that receives one typed result.
 */
public interface ResultCallback<T> extends BaseCallback {

    void onSuccess(T result);
}
