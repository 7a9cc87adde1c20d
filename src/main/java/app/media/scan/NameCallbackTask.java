/*
 * Runnable that FileSizeTask posts to the UI thread to deliver the formatted size text; the
 * listener is called only when the text is non-blank and the listener is non-null.
 */
package app.media.scan;

import app.common.util.AppHelper;
import app.listener.StringListener;

public final class NameCallbackTask implements Runnable {
    public final String path;
    public final StringListener callback;

    public NameCallbackTask(String path, StringListener callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String path = this.path;
        StringListener callback = this.callback;

        if (!AppHelper.isBlank(path)) {
            if (callback != null) {
                callback.onValue(path);
            }
        }
    }

}
