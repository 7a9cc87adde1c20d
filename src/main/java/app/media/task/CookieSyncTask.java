/*
 * Writes each cookie from a cookie string into CookieManager for url, scoped to a domain taken
 * from the url's host, flushes the store, then reports the carried result to the listener on the
 * UI thread. It runs on a cached pool thread, started by CookieCallback.
 */
package app.media.task;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Map;

import app.common.util.AppHelper;
import app.listener.BooleanListener;
import app.ui.util.ResourceHelper;

/**
 * 同步 Webview cookie 并回调结果
 */
public final class CookieSyncTask implements Runnable {

    public final String url;
    public final String cookies;
    public final CookieManager cookieManager;
    public final BooleanListener callback;
    public final Boolean result;

    public CookieSyncTask(String url, String cookies, CookieManager cookieManager, BooleanListener callback, Boolean result) {
        this.url = url;
        this.cookies = cookies;
        this.cookieManager = cookieManager;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        String url = this.url;
        String cookies = this.cookies;
        CookieManager cookieManager = this.cookieManager;
        BooleanListener callback = this.callback;
        Boolean result = this.result;

        String domain = "";

        Uri url0 = !AppHelper.isBlank(url)
                ? Uri.parse(url)
                : null;

        String host = url0 != null
                ? url0.getHost()
                : "";
        if (!AppHelper.isBlank(host)) {
            int dot = host.indexOf(".");
            domain = dot >= 0 ? host.substring(dot) : host;
        }

        // set site cookies
        if (!AppHelper.isBlank(domain) && !AppHelper.isBlank(cookies)) {

            // Domain and Path go in as attributes of each parsed name=value pair.

            Map<String, String> cookieMap = AppHelper.parseCookieString(cookies);

            for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // For the pair sid=abc on that host the stored cookie is sid=abc;
                // Domain=.example.com; Path=/.
                String cookie = key + "=" + value + "; Domain=" + domain + "; Path=/";
                cookieManager.setCookie(url, cookie);
            }
        }

        // flush at the end of the operation
        cookieManager.flush();

        // The callback always follows the flush, even when no cookie was written, and receives the
        // result handed in rather than any outcome of the writes.
        ResourceHelper
                .InstanceHolder.INSTANCE
                .runOnUiThread(new BooleanCallbackTask(callback, result));
    }
}
