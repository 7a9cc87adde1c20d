// Stand-in for com.just.agentweb (AgentWeb, JitPack only): WebViewClient, the part the app calls.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Base for the app's web clients: a failed main-frame load shows AgentWeb's error view, a finished
 * load without error hides it.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    public AgentWeb mAgentWeb;
    public boolean mMainFrameFailed;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mMainFrameFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && mAgentWeb != null) {
            mMainFrameFailed = true;
            mAgentWeb.showMainFrameError(true);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mMainFrameFailed && mAgentWeb != null) {
            mAgentWeb.showMainFrameError(false);
        }
        super.onPageFinished(view, url);
    }
}
