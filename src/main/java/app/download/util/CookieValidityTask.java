/*
 * Pool-thread task that asks InstagramHelper.canDownloadLink about a string while holding the
 * InstagramHelper class lock. It reports the boolean to the listener on the UI thread.
 * ClipboardChangeListener uses it to check clipboard text.
 */
package app.download.util;

import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

public final class CookieValidityTask implements Runnable {
    public final BooleanListener callback;
    public final String cookie;

    @Override
    public final void run() {
        String str = this.cookie;
        BooleanListener booleanListener = this.callback;
        synchronized (InstagramHelper.class) {
            boolean downloadAbility = InstagramHelper.canDownloadLink(str);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> booleanListener.onStateChanged(downloadAbility));

        }
    }

    public CookieValidityTask(String str, BooleanListener booleanListener) {
        this.cookie = str;
        this.callback = booleanListener;
    }
}
