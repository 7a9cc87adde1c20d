package app.common.util;

/**
 * Callback of the database tasks: onStart before the work is queued, then onSuccess with the
 * result or onError with a code and text.
 */
public interface NetCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onError(int code, String message);
}
