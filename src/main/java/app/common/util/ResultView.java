package app.common.util;

/**
 * View of a paged query: showLoading before the query is queued, then onSuccess with the page or
 * onError with a code (510 no data, 520 no more pages) and text.
 */
public interface ResultView<T> {

    void showLoading();

    void onSuccess(T result);

    void onError(int code, String message);
}
