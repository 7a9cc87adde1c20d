/*
 * Callback interface that hands one String value to its implementer.
 */
package app.listener;

/**
 * 返回字符变量
 */
public interface StringListener {
    void onValue(String value);
}
