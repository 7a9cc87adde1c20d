/*
 * Stores a listener and a fixed string so that, when run, the listener's onValue gets that string
 * on the running thread.
 */
package app.download.callbacks;

import app.listener.StringListener;

public final class StringPostRunnable implements Runnable {
    public final StringListener callback;
    public final String text;

    public StringPostRunnable(StringListener stringListener, String str) {
        this.callback = stringListener;
        this.text = str;
    }

    @Override
    public final void run() {
        this.callback.onValue(this.text);
    }
}
