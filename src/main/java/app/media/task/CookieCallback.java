/*
 * Receives a value through ValueCallback and moves the cookie writing into a CookieSyncTask on the
 * shared cached pool, carrying that value forward as the result for the final callback.
 */
package app.media.task;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import app.listener.BooleanListener;
import app.thread.ThreadPoolManager;

public final class CookieCallback implements ValueCallback {
    public final String url;
    public final String cookies;
    public final CookieManager cookieManager;
    public final BooleanListener callback;

    public CookieCallback(String url, String cookies, CookieManager cookieManager, BooleanListener callback) {
        this.url = url;
        this.cookies = cookies;
        this.cookieManager = cookieManager;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value0) {
        String url = this.url;
        String cookies = this.cookies;
        CookieManager cookieManager = this.cookieManager;
        BooleanListener callback = this.callback;

        // A value that is not a Boolean throws ClassCastException here. The cached pool discards
        // tasks while all its threads are busy, and callback then never fires.
        Boolean value = (Boolean) value0;
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(
                new CookieSyncTask(url, cookies, cookieManager, callback, value)
        );
    }

}
