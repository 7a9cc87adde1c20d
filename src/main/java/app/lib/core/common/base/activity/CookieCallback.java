package app.lib.core.common.base.activity;

import com.just.agentweb.IUrlLoader;
import com.vallavik.core.common.base.activity.WebViewActivity;

import app.listener.BooleanListener;

/**
 * Loads the page once the session cookies are written into the WebView, whatever the outcome, so
 * the page opens either way.
 */
public final class CookieCallback implements BooleanListener {
    public final WebViewActivity activity;

    public CookieCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean success) {
        if (activity.agentWeb != null) {
            IUrlLoader urlLoader = activity.agentWeb.getUrlLoader();
            if (urlLoader != null) {
                urlLoader.loadUrl(activity.url);
            }
        }
    }
}
