/*
 * Holds a listener and a string so that running it later hands that exact string to onValue on the
 * running thread.
 */
package app.download.callbacks;

import app.listener.StringListener;

public final class StringCallbackRunnable implements Runnable {
    public final StringListener callback;
    public final String text;

    public StringCallbackRunnable(StringListener stringListener, String str) {
        this.callback = stringListener;
        this.text = str;
    }

    @Override
    public final void run() {
        this.callback.onValue(this.text);
    }
}
