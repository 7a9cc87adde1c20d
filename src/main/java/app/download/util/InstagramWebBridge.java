/*
 * Detects a logged-in session from the Instagram web page shown in an AgentWeb view.
 * ProgressClient reacts to load progress by scheduling sourceTask on handler. That task reads the
 * current WebView and calls injectSourceScript, which on the home page runs script that gathers
 * every script tag and calls back into showSource. While loggedIn is false, showSource passes the
 * source and the user agent to a WebCookieTask on the cached pool, and that task's callback
 * cancels pending checks and sets loggedIn after a login. The singleton's agentWeb must be set for
 * any check to run.
 */
package app.download.util;

import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.model.LoginUserModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import java.lang.ref.WeakReference;

import app.thread.ThreadPoolManager;
import app.analytics.AnalyticsHolder;
import app.callback.LoginCallback;

public class InstagramWebBridge {
    public volatile AgentWeb agentWeb;
    /**
     * showSource reads this on the JavaScript bridge thread and the login callback sets it, so it
     * is volatile. Once it is true, later page sources are ignored.
     */
    public volatile boolean loggedIn = false;
    public final PageSourceCheckTask sourceTask = new PageSourceCheckTask(this);
    /**
     * CallbackHandler uses the no-argument Handler constructor, which binds it to the Looper of
     * the thread that creates it. The singleton must therefore first be touched on a thread that
     * has a Looper, such as the main thread.
     */
    public final CallbackHandler handler = new CallbackHandler(this);
    public volatile WebView webView;

    public static class CallbackHandler extends Handler {
        public CallbackHandler(InstagramWebBridge instagramWebBridge) {
            new WeakReference<>(instagramWebBridge);
        }
    }

    public static class InstanceHolder {
        public static final InstagramWebBridge instance = new InstagramWebBridge();
    }

    public static class PageSourceCheckTask implements Runnable {
        public final WeakReference<InstagramWebBridge> ownerRef;

        public PageSourceCheckTask(InstagramWebBridge instagramWebBridge) {
            this.ownerRef = new WeakReference<>(instagramWebBridge);
        }

        @Override // java.lang.Runnable
        public void run() {
            InstagramWebBridge instagramWebBridge = this.ownerRef.get();
            if (instagramWebBridge != null) {
                try {
                    if (instagramWebBridge.agentWeb != null) {
                        WebView webView = instagramWebBridge.agentWeb.getWebCreator().getWebView();
                        if (webView != null) {
                            InstagramWebBridge.injectSourceScript(instagramWebBridge, webView, webView.getUrl());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class ProgressClient extends WebChromeClient {
        public WeakReference<InstagramWebBridge> ownerRef;

        public ProgressClient(InstagramWebBridge instagramWebBridge) {
            this.ownerRef = new WeakReference<>(instagramWebBridge);
        }

        @Override // com.just.agentweb.WebChromeClient
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            InstagramWebBridge instagramWebBridge = this.ownerRef.get();
            if (instagramWebBridge != null) {
                // Progress is reported many times near the end of a load. Removing before posting
                // keeps at most one pending check, which runs 100 ms after the last report at 95
                // or above.
                if (i >= 95) {
                    instagramWebBridge.handler.removeCallbacks(instagramWebBridge.sourceTask);
                    instagramWebBridge.handler.postDelayed(instagramWebBridge.sourceTask, 100);
                }
            }
        }
    }

    /**
     * The script calls window.local_obj.showSource, so this bridge must be added to the WebView as
     * a JavaScript interface under that name, or the call fails inside the page.
     */
    public static void injectSourceScript(InstagramWebBridge instagramWebBridge, WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if ((uri.getScheme() + "://" + uri.getHost() + uri.getPath()).equals("https://www.instagram.com/")) {
            // Collects the outer HTML of all script tags and passes it to showSource
            webView.loadUrl("javascript:var str = '';var scriptlist = document.getElementsByTagName(\"script\");for (var i = 0; i < scriptlist.length; i++) {    var html = scriptlist[i].outerHTML;    str += html;}window.local_obj.showSource(str);");
        }
    }

    @JavascriptInterface
    public void showSource(String source) {
        if (!this.loggedIn) {
            // Without an AgentWeb, a fixed desktop browser user agent is sent instead.
            String userAgent = this.agentWeb != null ? this.agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() : "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36";
            final InstagramWebBridge instagramWebBridge = this;
            // Each call made while logged out starts a new task. Repeat calls are limited only by
            // the handler's single pending check and by loggedIn turning true.
            ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new WebCookieTask(this, source, userAgent, new LoginCallback() {
                @Override
                public void onStart() {
                    // When the callback's onStart fires, any queued sourceTask is cancelled so no
                    // new injection is scheduled from it.
                    if (instagramWebBridge.handler != null) {
                        instagramWebBridge.handler.removeCallbacks(instagramWebBridge.sourceTask);
                    }
                }

                @Override
                public void onLogin(LoginUserModel loginUserModel) {
                    // Setting loggedIn first stops showSource from starting more tasks. The
                    // analytics event is optional, and a failure while logging it is only printed.
                    instagramWebBridge.loggedIn = true;
                    if (instagramWebBridge.handler != null) {
                        instagramWebBridge.handler.removeCallbacks(instagramWebBridge.sourceTask);
                    }
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.SingletonHolder.instance;
                    try {
                        if (analyticsHolder.tracker != null) {
                            analyticsHolder.tracker.logEvent("login_refresh", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        }
    }
}
