package app.callback;

/**
 * Simple completion callback interface
 */
public interface SimpleCallback {
    /**
     * Takes no arguments; signals completion only.
     */
    void onComplete();
}
