/*
 * Runnable that CookieSyncTask posts to the UI thread to report a stored Boolean result, which may
 * be null, to the listener; nothing happens when the listener is null.
 */
package app.media.task;

import app.listener.BooleanListener;

public final class BooleanCallbackTask implements Runnable {

    public final BooleanListener callback;
    public final Boolean result;


    public BooleanCallbackTask(BooleanListener callback, Boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        BooleanListener callback = this.callback;
        Boolean result = this.result;
        if (callback != null) {
            callback.onStateChanged(result);
        }
    }
}
