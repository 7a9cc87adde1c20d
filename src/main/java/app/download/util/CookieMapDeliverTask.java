/*
 * Pool-thread half of SessionManager.fetchCookies. While holding the manager's lock, it builds the
 * cookie map or reads the cached one. It then hands the full, unfiltered map to the callback on
 * the UI thread. The lock keeps two such tasks from building the map at once.
 */
package app.download.util;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.ui.util.ResourceHelper;

public final class CookieMapDeliverTask implements Runnable {
    public final HeaderCallback callback;
    public final SessionManager manager;

    @Override
    public final void run() {
        SessionManager sessionManager = this.manager;
        HeaderCallback headerCallback = this.callback;
        synchronized (sessionManager) {
            ConcurrentHashMap buildCookieMap = sessionManager.buildCookieMap();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(() -> headerCallback.onHeaders(buildCookieMap));
        }
    }

    public CookieMapDeliverTask(SessionManager sessionManager, HeaderCallback headerCallback) {
        this.manager = sessionManager;
        this.callback = headerCallback;
    }
}
