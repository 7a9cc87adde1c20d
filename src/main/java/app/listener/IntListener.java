/*
 * Callback interface that passes an integer progress value to its implementer.
 */
package app.listener;

/**
 * 进度监听器
 */
public interface IntListener {
    void onProgress(int progress);
}
