/*
 * Callback interface that receives one boolean whenever a state changes.
 */
package app.listener;

/**
 * 状态改变监听器
 */
public interface BooleanListener {
    void onStateChanged(boolean state);
}
