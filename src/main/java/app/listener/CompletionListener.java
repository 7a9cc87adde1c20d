/*
 * Callback interface with a single no-argument method, called on completion.
 */
package app.listener;

/**
 * 完成监听器
 */
public interface CompletionListener {
    void onComplete();
}
