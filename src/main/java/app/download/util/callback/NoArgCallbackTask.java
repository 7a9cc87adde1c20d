/*
 * Calls onStart on a LoginCallback when one was given; MediaParser posts it when no logged-in user
 * could be parsed.
 */
package app.download.util.callback;

import app.callback.LoginCallback;

public final class NoArgCallbackTask implements Runnable {
    public final LoginCallback listener;

    public NoArgCallbackTask(LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null)
            listener.onStart();
    }
}
