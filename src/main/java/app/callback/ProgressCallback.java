package app.callback;

/**
 * Callback interface for progress updates
 */
public interface ProgressCallback {
    /**
     * Reports a success flag together with a progress value.
     */
    void onResult(boolean success, int progress);
}
