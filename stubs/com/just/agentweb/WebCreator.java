// Stand-in for com.just.agentweb (AgentWeb, JitPack only): WebCreator, the part the app calls.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
