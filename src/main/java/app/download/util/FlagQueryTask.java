/*
 * Asks InstagramHelper synchronously whether the object for the key has been downloaded and posts
 * the boolean to the listener on the UI thread.
 */
package app.download.util;

import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

public final class FlagQueryTask implements Runnable {
    public final String key;
    public final BooleanListener callback;

    public FlagQueryTask(String key, final BooleanListener callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // If the query throws, the trace is printed and the listener is never called.
        try {
            final boolean flag = InstagramHelper.isObjectDownloadedSync(key);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> callback.onStateChanged(flag));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
