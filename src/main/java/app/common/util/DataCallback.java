package app.common.util;

/**
 * Callback of the favorite queries: onStart before the query is queued, then onSuccess with the
 * data or onError with a code and text.
 */
public interface DataCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onError(int code, String message);
}
