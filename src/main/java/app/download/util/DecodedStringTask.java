/*
 * Runs a status lookup for the key inside a lock on the InstagramHelper class, then posts the
 * resulting string to the listener's onValue on the UI thread.
 */
package app.download.util;

import app.listener.StringListener;
import app.ui.util.ResourceHelper;

public final class DecodedStringTask implements Runnable {
    public final String key;
    public final StringListener callback;

    public DecodedStringTask(String key, final StringListener callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The UI post is issued before the lock is released, so tasks of this kind never overlap
        // their lookups.
        synchronized (InstagramHelper.class) {
            final String decoded = InstagramHelper.getLinkDownloadStatus(key);

            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> callback.onValue(decoded));
        }
    }
}
