package app.common.util;

/**
 * The view a presenter reports to: onStart when a load begins, showError when it fails.
 */
public interface BaseView extends ErrorHandler {

    void onStart();
}
