/*
 * Turns an integer result into a boolean callback. Any positive value reports true, and zero or a
 * negative value reports false: 3 gives true, 0 gives false.
 */
package app.listeners;

import app.listener.BooleanListener;

public final class StartupCallbackTask implements Runnable {

    public final int success;
    public final BooleanListener callback;

    public StartupCallbackTask(int success, BooleanListener callback) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (success > 0) {
            callback.onStateChanged(true);
        } else {
            callback.onStateChanged(false);
        }
    }
}
