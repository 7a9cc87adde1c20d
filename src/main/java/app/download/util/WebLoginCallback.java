/*
 * Cookie-map callback that prepares a hidden web session for the bridge. When the map has a
 * cookie, it creates the bridge's WebView on first use and wraps it once in an AgentWeb inside a
 * gone FrameLayout. It then hands the cookie to AppHelper.removeCookies with a WebLoadCallback
 * that loads the Instagram home page. The AgentWeb exposes the bridge to page JavaScript as
 * local_obj and applies the login user agent through CustomAgentWebSettings.
 */
package app.download.util;

import android.view.View;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.callback.HeaderCallback;
import app.ui.util.ResourceHelper;

public final class WebLoginCallback implements HeaderCallback {
    public final Activity activity;
    public final InstagramWebBridge session;

    @Override
    public final void onHeaders(ConcurrentHashMap concurrentHashMap) {
        InstagramWebBridge instagramWebBridge = this.session;
        Activity activity2 = this.activity;
        Objects.requireNonNull(instagramWebBridge);
        // A map without a cookie entry leaves the bridge untouched.
        if (SessionManager.hasCookie(concurrentHashMap)) {
            String str = (String) concurrentHashMap.get("cookie");
            String str2 = (String) concurrentHashMap.get("login-user-agent");
            if (instagramWebBridge.webView == null) {
                // Constructing a WebView can throw when the system WebView is unavailable; the
                // failure is printed and the field stays null.
                try {
                    instagramWebBridge.webView = new WebView(activity2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no WebView the user gets a message event, and the cookie step below still runs.
            if (instagramWebBridge.webView == null) {
                AppHelper.postMessageEvent("Sorry, the system browser kernel has been uninstalled by you. It is recommended that you reinstall Webview.");
            } else {
                // Built only once per bridge, so later calls keep the user agent from the first
                // call.
                if (instagramWebBridge.agentWeb == null) {
                    // Hidden WebView used only to load the site with the session cookies
                    FrameLayout frameLayout = new FrameLayout(activity2);
                    frameLayout.setVisibility(View.GONE);
                    ResourceHelper instance = ResourceHelper.InstanceHolder.INSTANCE;
                    int screenWidth = instance.getScreenWidth();
                    int screenHeight = instance.getScreenHeight();
                    // A zero screen size falls back to 320 by 480 so the layout params stay
                    // positive.
                    if (screenWidth == 0) {
                        screenWidth = 320;
                    }
                    if (screenHeight == 0) {
                        screenHeight = 480;
                    }
                    instagramWebBridge.agentWeb = AgentWeb.with(activity2).setAgentWebParent(frameLayout, new FrameLayout.LayoutParams(screenWidth, screenHeight)).useDefaultIndicator().setWebView(instagramWebBridge.webView).addJavascriptInterface("local_obj", instagramWebBridge).setWebChromeClient(new InstagramWebBridge.ProgressClient(instagramWebBridge)).setAgentWebWebSettings(new CustomAgentWebSettings(instagramWebBridge, str2)).createAgentWeb().ready().get();
                }
            }
            AppHelper.removeCookies("https://www.instagram.com/", str, new WebLoadCallback(instagramWebBridge));
        }
    }

    public WebLoginCallback(InstagramWebBridge instagramWebBridge, Activity activity2) {
        this.session = instagramWebBridge;
        this.activity = activity2;
    }
}
