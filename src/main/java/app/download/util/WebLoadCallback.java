/*
 * Listener run after cookie handling that loads the Instagram home page in the bridge's AgentWeb,
 * whatever boolean it receives. It does nothing while the AgentWeb or its URL loader is null.
 */
package app.download.util;

import com.just.agentweb.IUrlLoader;

import app.listener.BooleanListener;

public final class WebLoadCallback implements BooleanListener {
    public final InstagramWebBridge session;

    @Override
    public final void onStateChanged(boolean z) {
        InstagramWebBridge instagramWebBridge = this.session;
        if (instagramWebBridge.agentWeb != null) {
            IUrlLoader urlLoader = instagramWebBridge.agentWeb.getUrlLoader();
            if (urlLoader != null) {
                urlLoader.loadUrl("https://www.instagram.com/");
            }
        }
    }

    public WebLoadCallback(InstagramWebBridge instagramWebBridge) {
        this.session = instagramWebBridge;
    }
}
