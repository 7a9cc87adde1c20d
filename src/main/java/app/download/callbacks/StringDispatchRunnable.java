/*
 * Pairs a StringListener with a string so that run delivers the stored string to onValue on
 * whatever thread executes it.
 */
package app.download.callbacks;

import app.listener.StringListener;

public final class StringDispatchRunnable implements Runnable {
    public final StringListener callback;
    public final String text;

    public StringDispatchRunnable(StringListener stringListener, String str) {
        this.callback = stringListener;
        this.text = str;
    }

    @Override
    public final void run() {
        this.callback.onValue(this.text);
    }
}
