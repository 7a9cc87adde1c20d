/*
 * Captures a string and a StringListener so that a later run passes the string to onValue, on the
 * thread that runs it.
 */
package app.download.callbacks;

import app.listener.StringListener;

public final class StringSendRunnable implements Runnable {
    public final StringListener callback;
    public final String text;

    public StringSendRunnable(StringListener stringListener, String str) {
        this.callback = stringListener;
        this.text = str;
    }

    @Override
    public final void run() {
        this.callback.onValue(this.text);
    }
}
