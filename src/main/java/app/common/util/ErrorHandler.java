package app.common.util;

/**
 * A view that can be told a request failed: an error code (for example 415 timeout, 510 no data,
 * 520 no more pages) and the text to show.
 */
public interface ErrorHandler extends Marker {

    void showError(int code, String message);
}
