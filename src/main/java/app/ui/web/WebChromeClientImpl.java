package app.ui.web;

import android.app.Activity;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import app.media.task.ActivityUtils;

/**
 * Chrome client of the in-app browser screens: AgentWeb's indicator follows the progress, and once
 * a page reaches 100 the listener is told, while the screen is still alive.
 */
public class WebChromeClientImpl extends WebChromeClient {
    public final Activity activity;
    public final WebView webView;
    public final WebViewHelper.PageListener listener;

    public WebChromeClientImpl(Activity activity, WebView webView, WebViewHelper.PageListener listener) {
        this.activity = activity;
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100 && ActivityUtils.isActivityAlive(activity)) {
            listener.onPageLoaded(view, view.getUrl());
        }
    }
}
