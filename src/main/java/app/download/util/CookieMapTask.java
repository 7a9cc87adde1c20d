/*
 * Pool-thread half of SessionManager.fetchCookieMap. Under the manager's lock, it builds the
 * cookie map or reads the cached one. It then posts a FilteredCookieTask to the UI thread, which
 * strips the autherId and login-user-agent entries before the callback sees the map.
 */
package app.download.util;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;
import app.ui.util.ResourceHelper;

public final class CookieMapTask implements Runnable {
    public final HeaderCallback callback;
    public final SessionManager manager;

    @Override
    public final void run() {
        SessionManager sessionManager = this.manager;
        HeaderCallback headerCallback = this.callback;
        synchronized (sessionManager) {
            ConcurrentHashMap<String, String> buildCookieMap = sessionManager.buildCookieMap();
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new FilteredCookieTask(sessionManager, headerCallback, buildCookieMap));
        }
    }

    public CookieMapTask(SessionManager sessionManager, HeaderCallback headerCallback) {
        this.manager = sessionManager;
        this.callback = headerCallback;
    }
}
