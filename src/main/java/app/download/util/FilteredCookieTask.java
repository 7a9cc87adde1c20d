/*
 * UI-thread step posted by CookieMapTask. It passes the built map through
 * SessionManager.filterCookies, which returns a copy without autherId and login-user-agent. The
 * callback receives that copy.
 */
package app.download.util;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.HeaderCallback;

public final class FilteredCookieTask implements Runnable {
    public final HeaderCallback callback;
    public final ConcurrentHashMap map;
    public final SessionManager manager;

    @Override
    public final void run() {
        this.callback.onHeaders(this.manager.filterCookies(this.map));
    }

    public FilteredCookieTask(SessionManager sessionManager, HeaderCallback headerCallback, ConcurrentHashMap concurrentHashMap) {
        this.manager = sessionManager;
        this.callback = headerCallback;
        this.map = concurrentHashMap;
    }
}
