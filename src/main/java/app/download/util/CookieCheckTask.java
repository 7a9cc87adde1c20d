/*
 * Background task that asks InstagramHelper for the link download status of a string. It reports
 * on the UI thread whether the result is non-blank. The call holds the InstagramHelper class lock,
 * so it does not overlap CookieValidityTask, which takes the same lock.
 */
package app.download.util;

import app.common.util.AppHelper;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

public final class CookieCheckTask implements Runnable {
    public final BooleanListener callback;
    public final String cookie;

    @Override
    public final void run() {
        String str = this.cookie;
        BooleanListener booleanListener = this.callback;
        synchronized (InstagramHelper.class) {
            String actualLink = InstagramHelper.getLinkDownloadStatus(str);
            boolean z = !AppHelper.isBlank(actualLink);
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> booleanListener.onStateChanged(z));
        }
    }

    public CookieCheckTask(String str, BooleanListener booleanListener) {
        this.cookie = str;
        this.callback = booleanListener;
    }
}
