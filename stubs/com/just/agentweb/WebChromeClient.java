// Stand-in for com.just.agentweb (AgentWeb, JitPack only): WebChromeClient, the part the app calls.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Base for the app's chrome clients: super.onProgressChanged drives AgentWeb's progress indicator.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    public ProgressBar mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
